/*
 * Holds one espionage report about another user's holding: who it concerns, which mission produced
 * it, whether the espionage succeeded, and a Holding snapshot. The snapshot nests the target's
 * defensive facilities, field army and garrison unit counts, general with skills and talents, and
 * stored resources. Every level is filled through plain setters and keeps exactly what it is
 * given, with no checks or derived values. The nested arrays are kept by reference, so later
 * changes to an array passed in show up in the report.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The class adds only setters to BaseEntity, so every value comes from whoever builds the report;
 * unset ints stay 0, booleans false and references null.
 */
public class EspionageLastReportEntity extends BaseEntity {
    /**
     * Snapshot of the spied holding; stays null until setHolding is called, so a report without
     * holding data simply has no snapshot.
     */
    private Holding holding;
    /**
     * Result flag of the espionage attempt; false by default, so a report that never receives it
     * reads as unsuccessful.
     */
    private boolean isEspionageSuccessfull;
    /**
     * Identifies the mission that produced this report, pairing it with the spy mission records
     * held elsewhere in the package.
     */
    private int missionId;
    private int userId;
    private String userName;

    public void setHolding(Holding holding) {
        this.holding = holding;
    }

    public void setEspionageSuccessfull(boolean isEspionageSuccessfull) {
        this.isEspionageSuccessfull = isEspionageSuccessfull;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Serializable snapshot of the target holding, so the report can be handed on with its whole
     * nested tree; each nested type below also implements Serializable for the same reason.
     */
    public static class Holding implements Serializable {
        private DefensiveFacilities defensiveFacilities;
        /**
         * Units outside the walls, one FieldArmyItem per unit type string; an empty array and null
         * are both possible and stay distinct, since the setter stores the array as given.
         */
        private FieldArmyItem[] fieldArmy;
        private int fortessLevel;
        /**
         * Units stationed inside the holding, kept in a type separate from the field army even
         * though both carry the same count and type pair.
         */
        private GarrisonItem[] garrison;
        private General general;
        private int id;
        private boolean isBoxed;
        private boolean isCapital;
        private boolean isCastleDestroyed;
        private boolean isGeneralAvailable;
        private boolean isPillaged;
        private String name;
        private int population;
        private Resources resources;
        private int terrainType;

        public void setDefensiveFacilities(DefensiveFacilities defensiveFacilities) {
            this.defensiveFacilities = defensiveFacilities;
        }

        public void setFieldArmy(FieldArmyItem[] fieldArmy) {
            this.fieldArmy = fieldArmy;
        }

        public void setFortessLevel(int fortessLevel) {
            this.fortessLevel = fortessLevel;
        }

        public void setGarrison(GarrisonItem[] garrison) {
            this.garrison = garrison;
        }

        public void setGeneral(General general) {
            this.general = general;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setBoxed(boolean isBoxed) {
            this.isBoxed = isBoxed;
        }

        public void setCapital(boolean isCapital) {
            this.isCapital = isCapital;
        }

        public void setCastleDestroyed(boolean isCastleDestroyed) {
            this.isCastleDestroyed = isCastleDestroyed;
        }

        public void setGeneralAvailable(boolean isGeneralAvailable) {
            this.isGeneralAvailable = isGeneralAvailable;
        }

        public void setPillaged(boolean isPillaged) {
            this.isPillaged = isPillaged;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPopulation(int population) {
            this.population = population;
        }

        public void setResources(Resources resources) {
            this.resources = resources;
        }

        public void setTerrainType(int terrainType) {
            this.terrainType = terrainType;
        }

        /**
         * One field army entry: a unit type string with its count.
         */
        public static class FieldArmyItem implements Serializable {
            private int count;
            private String type;

            public void setCount(int count) {
                this.count = count;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * One garrison entry, shaped like FieldArmyItem but a distinct type, so the two arrays
         * cannot be mixed.
         */
        public static class GarrisonItem implements Serializable {
            private int count;
            private String type;

            public void setCount(int count) {
                this.count = count;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Levels of the three defensive structures, each a plain int that defaults to 0 when the
         * report omits it.
         */
        public static class DefensiveFacilities implements Serializable {
            private int curtainWallLevel;
            private int moatLevel;
            private int towersLevel;

            public void setCurtainWallLevel(int curtainWallLevel) {
                this.curtainWallLevel = curtainWallLevel;
            }

            public void setMoatLevel(int moatLevel) {
                this.moatLevel = moatLevel;
            }

            public void setTowersLevel(int towersLevel) {
                this.towersLevel = towersLevel;
            }
        }

        /**
         * Stored gold, iron, stone and wood of the holding; a separate class from
         * MassEspionageAbstractEntity.Resources, so the two are not interchangeable.
         */
        public static class Resources implements Serializable {
            private int gold;
            private int iron;
            private int stone;
            private int wood;

            public void setGold(int gold) {
                this.gold = gold;
            }

            public void setIron(int iron) {
                this.iron = iron;
            }

            public void setStone(int stone) {
                this.stone = stone;
            }

            public void setWood(int wood) {
                this.wood = wood;
            }
        }

        /**
         * The holding's general; isGeneralAvailable on the enclosing Holding is a separate flag
         * and is not derived from whether this object is set.
         */
        public static class General implements Serializable {
            private String gender;
            private int level;
            private String name;
            /**
             * Skills each carry their own level, unlike talents, which have only id, name and
             * description.
             */
            private SkillsItem[] skills;
            private int stage;
            private TalentsItem[] talents;
            private int type;

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSkills(SkillsItem[] skills) {
                this.skills = skills;
            }

            public void setStage(int stage) {
                this.stage = stage;
            }

            public void setTalents(TalentsItem[] talents) {
                this.talents = talents;
            }

            public void setType(int type) {
                this.type = type;
            }

            public static class SkillsItem implements Serializable {
                private String description;
                private int id;
                private int level;
                private String name;

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class TalentsItem implements Serializable {
                private String description;
                private int id;
                private String name;

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
