package org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The two item classes below hold the same fields but are separate types with their own
 * serialVersionUID, so one cannot be passed where the other is expected.
 */
public class TaldarelHistoryEntity extends BaseEntity {

    private static final long serialVersionUID = -2282915926805742739L;

    public static class CapitulatedToMeItem implements Serializable {

        private static final long serialVersionUID = -7427962432567050408L;

        /**
         * end stays a String; no parsing or format check happens in this entity.
         */
        private String end;

        private String player;

        /**
         * userId reads 0 when never set.
         */
        private int userId;

        /**
         * @return the end
         */
        public String getEnd() {
            return end;
        }

        /**
         * @return the player
         */
        public String getPlayer() {
            return player;
        }

        /**
         * @return the userId
         */
        public int getUserId() {
            return userId;
        }

        /**
         * @param end
         *            the end to set
         */
        public void setEnd(String end) {
            this.end = end;
        }

        /**
         * @param player
         *            the player to set
         */
        public void setPlayer(String player) {
            this.player = player;
        }

        /**
         * @param userId
         *            the userId to set
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    public static class MyCapitulationsItem implements Serializable {

        private static final long serialVersionUID = -5654492150935142414L;

        private String end;

        private String player;

        private int userId;

        /**
         * @return the end
         */
        public String getEnd() {
            return end;
        }

        /**
         * @return the player
         */
        public String getPlayer() {
            return player;
        }

        /**
         * @return the userId
         */
        public int getUserId() {
            return userId;
        }

        /**
         * @param end
         *            the end to set
         */
        public void setEnd(String end) {
            this.end = end;
        }

        /**
         * @param player
         *            the player to set
         */
        public void setPlayer(String player) {
            this.player = player;
        }

        /**
         * @param userId
         *            the userId to set
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Either array is null until its setter runs, and both getters return the stored array without
     * copying it.
     */
    private CapitulatedToMeItem[] capitulatedToMe;

    private MyCapitulationsItem[] myCapitulations;

    /**
     * @return the capitulatedToMe
     */
    public CapitulatedToMeItem[] getCapitulatedToMe() {
        return capitulatedToMe;
    }

    /**
     * @return the myCapitulations
     */
    public MyCapitulationsItem[] getMyCapitulations() {
        return myCapitulations;
    }

    /**
     * @param capitulatedToMe
     *            the capitulatedToMe to set
     */
    public void setCapitulatedToMe(CapitulatedToMeItem[] capitulatedToMe) {
        // Stores the reference as passed; a caller that later edits the array also changes this
        // entity.
        this.capitulatedToMe = capitulatedToMe;
    }

    /**
     * @param myCapitulations
     *            the myCapitulations to set
     */
    public void setMyCapitulations(MyCapitulationsItem[] myCapitulations) {
        this.myCapitulations = myCapitulations;
    }
}
