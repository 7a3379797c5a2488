/*
 * Holds the data of the resource caskets screen as plain fields with getters and setters: the
 * player's available diamonds, an array of chests, and one game-of-luck result. Each chest carries
 * its own Resources object with four amounts. No method checks or changes a value. Each setter
 * stores what it is given, and each getter hands back the stored value or reference. Reference
 * fields start as null and numbers as zero until a setter runs.
 */
package org.pelrirel.android.v6.mvc.entity.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Resource caskets screen: the chests and the game of luck.
 */
public class ResourceCasketsEntity extends BaseEntity {
    /**
     * Starts at zero until setAvailableDiamonds runs, and the setter accepts any int, negatives
     * included.
     */
    private int availableDiamonds;
    /**
     * Stays null until setChests runs. getChests returns this same array rather than a copy, so
     * writes to its elements change the entity.
     */
    private ChestsItem[] chests;
    /**
     * Null until setGameOfLuck runs, so readers must check for null before using the result.
     */
    private GameOfLuck gameOfLuck;

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public ChestsItem[] getChests() {
        return chests;
    }

    public void setChests(ChestsItem[] chests) {
        this.chests = chests;
    }

    public GameOfLuck getGameOfLuck() {
        return gameOfLuck;
    }

    public void setGameOfLuck(GameOfLuck gameOfLuck) {
        this.gameOfLuck = gameOfLuck;
    }

    /**
     * One resource chest.
     */
    public static class ChestsItem implements Serializable {
        /**
         * Stored as given. Nothing here checks that the text is a usable address.
         */
        private String imageUrl;
        private int id;
        private int hours;
        private int count;
        /**
         * False by default, so a chest reads as not opened unless a setter marks it.
         */
        private boolean opened;
        /**
         * Null until setResources runs. A chest without it has no amounts to show.
         */
        private Resources resources;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getHours() {
            return hours;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isOpened() {
            return opened;
        }

        public void setOpened(boolean opened) {
            this.opened = opened;
        }

        public Resources getResources() {
            return resources;
        }

        public void setResources(Resources resources) {
            this.resources = resources;
        }

        /**
         * Resources in a chest.
         */
        public static class Resources implements Serializable {
            /**
             * Each amount is a plain int that starts at zero, and no setter checks its range.
             */
            private int wood;
            private int stone;
            private int iron;
            private int gold;

            public int getWood() {
                return wood;
            }

            public void setWood(int wood) {
                this.wood = wood;
            }

            public int getStone() {
                return stone;
            }

            public void setStone(int stone) {
                this.stone = stone;
            }

            public int getIron() {
                return iron;
            }

            public void setIron(int iron) {
                this.iron = iron;
            }

            public int getGold() {
                return gold;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }
        }
    }

    /**
     * Result of the game of luck.
     */
    public static class GameOfLuck implements Serializable {
        /**
         * False by default, so an unset result reads as not won.
         */
        private boolean winner;
        private int gold;
        private int count;
        /**
         * Null until setDescription runs.
         */
        private String description;

        public boolean isWinner() {
            return winner;
        }

        public void setWinner(boolean winner) {
            this.winner = winner;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
