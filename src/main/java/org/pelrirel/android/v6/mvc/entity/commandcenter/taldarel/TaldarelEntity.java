package org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TaldarelEntity extends BaseEntity {

    /**
     * Changing this value makes instances serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2233712201009908010L;

    /**
     * Serializable so that the players array can be serialized along with the enclosing entity.
     */
    public static class PlayersItem implements Serializable {

        private static final long serialVersionUID = 2993411426143666191L;

        private String alliance;

        /**
         * Int fields read as 0 when never set, which cannot be told apart from a real zero.
         */
        private int taldarelPrice;

        private int id;

        private int militaryPoints;

        private String name;

        private int points;

        /**
         * @return the alliance
         */
        public String getAlliance() {
            return alliance;
        }

        /**
         * @return the taldarelPrice
         */
        public int getTaldarelPrice() {
            return taldarelPrice;
        }

        /**
         * @return the militaryPoints
         */
        public int getMilitaryPoints() {
            return militaryPoints;
        }

        /**
         * @param alliance
         *            the alliance to set
         */
        public void setAlliance(String alliance) {
            this.alliance = alliance;
        }

        /**
         * @param taldarelPrice
         *            the taldarelPrice to set
         */
        public void setTaldarelPrice(int taldarelPrice) {
            this.taldarelPrice = taldarelPrice;
        }

        /**
         * @param id
         *            the id to set
         */
        public void setId(int id) {
            this.id = id;
        }

        /**
         * @param militaryPoints
         *            the militaryPoints to set
         */
        public void setMilitaryPoints(int militaryPoints) {
            this.militaryPoints = militaryPoints;
        }

        /**
         * @return the id
         */
        public int getId() {
            return id;
        }

        /**
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * @param name
         *            the name to set
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @return the points
         */
        public int getPoints() {
            return points;
        }

        /**
         * @param points
         *            the points to set
         */
        public void setPoints(int points) {
            this.points = points;
        }
    }

    private int availableDiamonds;

    /**
     * Both hour fields accept any int, negatives included; no range check is made here.
     */
    private int hoursCantCapitulate;

    private int hoursTaldarelLasts;

    /**
     * Null until setPlayers is called; null and an empty array are different states here.
     */
    private PlayersItem[] players;

    /**
     * @return the availableDiamonds
     */
    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    /**
     * @return the hoursCantCapitulate
     */
    public int getHoursCantCapitulate() {
        return hoursCantCapitulate;
    }

    /**
     * @return the hoursTaldarelLasts
     */
    public int getHoursTaldarelLasts() {
        return hoursTaldarelLasts;
    }

    /**
     * @return the players
     */
    public PlayersItem[] getPlayers() {
        // The stored array is returned without copying, so element changes made by a caller show
        // up in this entity.
        return players;
    }

    /**
     * @param availableDiamonds
     *            the availableDiamonds to set
     */
    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    /**
     * @param hoursCantCapitulate
     *            the hoursCantCapitulate to set
     */
    public void setHoursCantCapitulate(int hoursCantCapitulate) {
        this.hoursCantCapitulate = hoursCantCapitulate;
    }

    /**
     * @param hoursTaldarelLasts
     *            the hoursTaldarelLasts to set
     */
    public void setHoursTaldarelLasts(int hoursTaldarelLasts) {
        this.hoursTaldarelLasts = hoursTaldarelLasts;
    }

    /**
     * @param players
     *            the players to set
     */
    public void setPlayers(PlayersItem[] players) {
        // Keeps the caller's array reference; later changes to that array show here too.
        this.players = players;
    }
}
