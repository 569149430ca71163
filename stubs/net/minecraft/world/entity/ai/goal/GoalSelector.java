// Stand-in for Minecraft's GoalSelector: only what Iso's Weaponary calls (goals with their priorities, never run).
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class GoalSelector {
    private final Map<Goal, Integer> availableGoals = new LinkedHashMap<>();
    public void addGoal(int priority, Goal goal) { availableGoals.put(goal, priority); }
    public void removeAllGoals(Predicate<Goal> filter) { availableGoals.keySet().removeIf(filter); }
}
