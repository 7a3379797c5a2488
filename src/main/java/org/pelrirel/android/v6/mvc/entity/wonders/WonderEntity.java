/*
 * Models the detail view of a single wonder: the Wonder itself, an array of owner records, a title
 * and whether the wonder can be activated. Wonder nests MapCoordinates, which holds x and y as
 * strings, and Resource, which holds an amount and a type code. Each owner record stores an active
 * flag, a level, an own flag and a user name. Every class here has setters only and no getters,
 * and nested objects and arrays are stored by reference as given.
 */
package org.pelrirel.android.v6.mvc.entity.wonders;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class WonderEntity extends BaseEntity {

    private static final long serialVersionUID = 401130420421093596L;

    /**
     * Serializable on its own, so the wonderOwners array can be written out element by element
     * along with the entity.
     */
    public static class WonderOwnersItem implements Serializable {

        private static final long serialVersionUID = -1923080036566907964L;

        private boolean isActive;
        private int level;
        private boolean isOwn;
        private String userName;

        public void setActive(boolean isActive) {
            this.isActive = isActive;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setOwn(boolean isOwn) {
            this.isOwn = isOwn;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

    }

    public static class Wonder implements Serializable {

        private static final long serialVersionUID = 4081766341345147082L;

        /**
         * Holds x and y as strings, while WondersListEntity.WondersItem holds its map coordinates
         * as an int array.
         */
        public static class MapCoordinates implements Serializable {
			private static final long serialVersionUID = 1L;

			private String x;
            private String y;

            public void setX(String x) {
                this.x = x;
            }

            public void setY(String y) {
                this.y = y;
            }
        }

        /**
         * The amount here is an int, while WondersListEntity.Resource uses a long. A value such as
         * 3,000,000,000 fits there but cannot be stored in this one.
         */
        public static class Resource implements Serializable {

            private static final long serialVersionUID = -8124329104886187882L;

            private int amount;
            private int type;

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Its setter is setSufficientResource, which drops the "is" prefix in the usual bean style
         * for boolean properties.
         */
        private boolean isSufficientResource;
        private int currentMaxLevel;
        private String description;
        private int id;
        private MapCoordinates mapCoordinates;
        private String name;
        private int ownLevel;
        private String ownerName;
        private Resource resource;
        private int stateImage;

        public void setCurrentMaxLevel(int currentMaxLevel) {
            this.currentMaxLevel = currentMaxLevel;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSufficientResource(boolean isSufficientResource) {
            this.isSufficientResource = isSufficientResource;
        }

        public void setMapCoordinates(MapCoordinates mapCoordinates) {
            this.mapCoordinates = mapCoordinates;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOwnLevel(int ownLevel) {
            this.ownLevel = ownLevel;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setResource(Resource resource) {
            this.resource = resource;
        }

        public void setStateImage(int stateImage) {
            this.stateImage = stateImage;
        }

    }

    private boolean canActivateWonder;
    private Wonder wonder;
    /**
     * Stored as given; it stays null until setWonderOwners is called.
     */
    private WonderOwnersItem[] wonderOwners;
    private String wonderTitle;

    public void setCanActivateWonder(boolean canActivateWonder) {
        this.canActivateWonder = canActivateWonder;
    }

    public void setWonder(Wonder wonder) {
        this.wonder = wonder;
    }

    public void setWonderOwners(WonderOwnersItem[] wonderOwners) {
        this.wonderOwners = wonderOwners;
    }

    public void setWonderTitle(String wonderTitle) {
        this.wonderTitle = wonderTitle;
    }
}
