package com.gartevel.isosweaponary.client;

public final class CloudJumpClient {
    private CloudJumpClient() {
    }
}
