/*
 * Response entity for a set of timed actions. It carries flags for alliance, started, finished and
 * premium state, an array of Action entries and the time until the next generation. Each Action
 * has its own difficulty, goal text, image id, start and finish flags, remaining time and a
 * Reward. Each Reward lists gold, iron, stone and wood amounts plus an optional ImperialItem.
 */
package org.pelrirel.android.v6.mvc.entity.lannetra;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class LanneTraEntity extends BaseEntity {
    private static final long serialVersionUID = 5083300411955526333L;

    private boolean hasAlliance;
    private boolean hasFinished;
    private boolean hasStarted;
    private boolean isPremium;
    /**
     * May be null if never set; callers iterating it must check.
     */
    private Action[] list;
    private long timeToNextGeneration;

    public Action[] getList() {
        return list;
    }

    /**
     * Negative values are clamped to zero, so -5 becomes 0 and 120 stays 120; the stored field
     * keeps the raw value.
     */
    public long getTimeToNextGeneration() {
        return timeToNextGeneration < 0 ? 0 : timeToNextGeneration;
    }

    public boolean hasAlliance() {
        return hasAlliance;
    }

    public boolean hasFinished() {
        return hasFinished;
    }

    public boolean hasStarted() {
        return hasStarted;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public void setHasAlliance(boolean hasAlliance) {
        this.hasAlliance = hasAlliance;
    }

    public void setHasFinished(boolean hasFinished) {
        this.hasFinished = hasFinished;
    }

    public void setHasStarted(boolean hasStarted) {
        this.hasStarted = hasStarted;
    }

    public void setList(Action[] list) {
        this.list = list;
    }

    /**
     * The setter name drops the "is" prefix but writes the isPremium field.
     */
    public void setPremium(boolean isPremium) {
        this.isPremium = isPremium;
    }

    public void setTimeToNextGeneration(long timeToNextGeneration) {
        this.timeToNextGeneration = timeToNextGeneration;
    }

    /**
     * One entry in the list; timeLeft here is returned as stored, without the zero clamp the
     * entity applies to its own time.
     */
    public static class Action implements Serializable {
        private static final long serialVersionUID = -4433892481750702099L;
        private boolean canStart;
        private int difficulty;
        private String goal;
        private int id;
        private int imageId;
        private boolean isFinished;
        private boolean isStarted;
        private Reward reward;
        private long timeLeft;


        public int getDifficulty() {
            return difficulty;
        }

        public String getGoal() {
            return goal;
        }

        public int getImageId() {
            return imageId;
        }

        public Reward getReward() {
            return reward;
        }

        public long getTimeLeft() {
            return timeLeft;
        }

        /**
         * Getter for canStart, named with an "is" prefix.
         */
        public boolean isCanStart() {
            return canStart;
        }

        public boolean isFinished() {
            return isFinished;
        }

        public int getId() {
            return id;
        }

        public boolean isStarted() {
            return isStarted;
        }

        public void setCanStart(boolean canStart) {
            this.canStart = canStart;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        /**
         * Writes the isFinished field; setStarted below does the same for isStarted.
         */
        public void setFinished(boolean finished) {
            isFinished = finished;
        }

        public void setGoal(String goal) {
            this.goal = goal;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public void setReward(Reward reward) {
            this.reward = reward;
        }

        public void setStarted(boolean started) {
            isStarted = started;
        }

        public void setTimeLeft(long timeLeft) {
            this.timeLeft = timeLeft;
        }
    }

    /**
     * Resource amounts are plain ints with no range checks; item is null when the reward has no
     * item.
     */
    public static class Reward implements Serializable {
        private static final long serialVersionUID = 5672469675160132177L;
        private int gold;
        private int iron;
        private ImperialItem item;
        private int stone;
        private int wood;

        public int getGold() {
            return gold;
        }

        public int getIron() {
            return iron;
        }

        public ImperialItem getItem() {
            return item;
        }

        public int getStone() {
            return stone;
        }

        public int getWood() {
            return wood;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setIron(int iron) {
            this.iron = iron;
        }

        public void setItem(ImperialItem item) {
            this.item = item;
        }

        public void setStone(int stone) {
            this.stone = stone;
        }

        public void setWood(int wood) {
            this.wood = wood;
        }
    }
}
