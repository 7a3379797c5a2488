/*
 * Models a barracks recruit screen as a tree: the screen holds resource totals and unit groups,
 * each group holds unit items, and each unit holds its requirements. The outer constructor sets
 * only the screen flags, so resources and groups read as null until their setters are called. The
 * nested types implement the shared recruit/upgrade interfaces, so code written against
 * BarracksRecruitUpgradeEntity can use the same objects. Unit items also implement DetailsInfo and
 * use its getters to carry combat stats.
 */
package org.pelrirel.android.v6.mvc.entity.barracks;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import app.model.details.DetailsInfo;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.IRequirements;

public final class BarracksRecruitEntity extends BaseEntity implements BarracksRecruitUpgradeEntity {
    /**
     * Inside this class the simple name resolves to the nested AvailableResources below, not to
     * the package-level class of the same name, so the two types are not interchangeable here.
     */
    private AvailableResources availableResources;
    private int barrackType;
    private int additionalHappinessPenalty;
    private boolean hasHappinessPenalty;
    private boolean isUnderAttack;
    private GroupsItem[] groups;

    /**
     * Leaves availableResources and groups null; setAvailableResources and setGroups must be
     * called before the interface getters return anything.
     */
    public BarracksRecruitEntity(int barrackType, boolean isUnderAttack, boolean hasHappinessPenalty, int additionalHappinessPenalty) {
        this.barrackType = barrackType;
        this.isUnderAttack = isUnderAttack;
        this.hasHappinessPenalty = hasHappinessPenalty;
        this.additionalHappinessPenalty = additionalHappinessPenalty;
    }

    public final int getAdditionalHappinessPenalty() {
        return additionalHappinessPenalty;
    }

    public AvailableResources getAvailableResources() {
        return availableResources;
    }

    public final int getBarrackType() {
        return barrackType;
    }

    @Override
    public BarracksRecruitUpgradeAvailableResources getResourcesSummary() {
        return availableResources;
    }

    @Override
    public BarracksRecruitUpgradeUnitGroup[] getUnitGroups() {
        return groups;
    }

    public GroupsItem[] getGroups() {
        return groups;
    }

    public final boolean getHasHappinessPenalty() {
        return hasHappinessPenalty;
    }

    public final boolean isUnderAttack() {
        return isUnderAttack;
    }

    public final void setAvailableResources(AvailableResources value) {
        // The object set here is what both getAvailableResources and getResourcesSummary return.
        this.availableResources = value;
    }

    public final void setGroups(GroupsItem[] value) {
        // Stores the array as given, and getGroups and getUnitGroups both return this same
        // reference, so a change made through one is visible through the other.
        this.groups = value;
    }

    /**
     * Resource totals for this screen; unlike the package-level class, it also exposes population
     * through a getter. Every field is zero until its setter runs.
     */
    public static final class AvailableResources implements BarracksRecruitUpgradeAvailableResources {
        private long gold;
        private long iron;
        private int population;
        private long wood;

        public final long getGold() {
            return gold;
        }

        @Override
        public long getIron() {
            return iron;
        }

        public int getPopulation() {
            return population;
        }

        @Override
        public long getWood() {
            return wood;
        }

        public final void setGold(long value) {
            this.gold = value;
        }

        public final void setIron(long value) {
            this.iron = value;
        }

        public final void setPopulation(int value) {
            this.population = value;
        }

        public final void setWood(long value) {
            this.wood = value;
        }
    }

    /**
     * One recruitable group with its training and unit limits and its unit items. All counts are
     * zero and units is null until the setters are called.
     */
    public static final class GroupsItem implements BarracksRecruitUpgradeUnitGroup {
        private int availableTrainings;
        private int availableUnits;
        private int maxTrainings;
        private int maxUnits;
        private UnitsItem[] units;
        private int unitsPerTraining;

        @Override
        public int getAvailableTrainings() {
            return availableTrainings;
        }

        @Override
        public BarracksRecruitUpgradeUnitGroupItem[] getUnitItems() {
            return units;
        }

        @Override
        public int getMaxTrainings() {
            return maxTrainings;
        }

        @Override
        public int getUnitsPerTraining() {
            return unitsPerTraining;
        }

        public UnitsItem[] getUnits() {
            return units;
        }

        public final void setAvailableTrainings(int value) {
            this.availableTrainings = value;
        }

        public final void setAvailableUnits(int value) {
            this.availableUnits = value;
        }

        public final void setMaxTrainings(int value) {
            this.maxTrainings = value;
        }

        public final void setMaxUnits(int value) {
            this.maxUnits = value;
        }

        public final void setUnits(UnitsItem[] value) {
            // Rejects a null array, so once units has been set it stays non-null; the int setters
            // accept any value.
            Intrinsics.checkNotNullParameter(value, "units");
            this.units = value;
        }

        public final void setUnitsPerTraining(int value) {
            this.unitsPerTraining = value;
        }

        @Override
        public int getMaxUnits() {
            return maxUnits;
        }

        @Override
        public int getAvailableUnits() {
            return availableUnits;
        }

        /**
         * A single unit type with its costs, trainability and limits. The constructor covers cost
         * and training data; name, description, requirements and combat stats come from setters
         * and read as null or zero until then.
         */
        public static final class UnitsItem implements BarracksRecruitUpgradeUnitGroupItem, DetailsInfo {
            private int attack;
            private int carryingCapacity;
            private boolean canTrain;
            private boolean isSufficientResources;
            private int maxToTrain;
            private int maxFromProvince;
            private String description;
            private Integer[] insufficientResourceTypes;
            private String id;
            private int hitPoints;
            private String name;
            private double pillageStrength;
            private RequirementsItem[] requirements;
            private long wood;
            private long iron;
            private int population;
            private double speed;
            private double upkeep;
            private float trainingTimePerGroup;

            /**
             * Stores every array and string argument as given, with no copying or null checks,
             * unlike GroupsItem.setUnits.
             */
            public UnitsItem(String id, boolean canTrain, boolean isSufficientResources, Integer[] insufficientResourceTypes,
                             int maxToTrain, int maxFromProvince, long wood, long iron, int population, float trainingTimePerGroup) {
                this.id = id;
                this.canTrain = canTrain;
                this.isSufficientResources = isSufficientResources;
                this.insufficientResourceTypes = insufficientResourceTypes;
                this.maxToTrain = maxToTrain;
                this.maxFromProvince = maxFromProvince;
                this.wood = wood;
                this.iron = iron;
                this.population = population;
                this.trainingTimePerGroup = trainingTimePerGroup;
            }

            public final void setPillageStrength(double value) {
                this.pillageStrength = value;
            }

            public final void setRequirements(RequirementsItem[] value) {
                this.requirements = value;
            }

            public final void setSpeed(double value) {
                this.speed = value;
            }

            public final void setUpkeep(double value) {
                this.upkeep = value;
            }

            public final long getWood() {
                return wood;
            }

            public final long getIron() {
                return iron;
            }

            public final boolean isCanTrain() {
                return canTrain;
            }

            public final String getId() {
                return id;
            }

            public final Integer[] getInsufficientResourceTypes() {
                return insufficientResourceTypes;
            }

            public final int getMaxFromProvince() {
                return maxFromProvince;
            }

            public final int getMaxToTrain() {
                return maxToTrain;
            }

            public final int getPopulation() {
                return this.population;
            }

            public RequirementsItem[] getRequirements() {
                return requirements;
            }

            @Override
            public String getDescription() {
                return description;
            }

            @Override
            public String getName() {
                return name;
            }

            public final float getTrainingTimePerGroup() {
                return trainingTimePerGroup;
            }

            public final boolean isSufficientResources() {
                return isSufficientResources;
            }

            public final void setAttack(int value) {
                this.attack = value;
            }

            public final void setCarryingCapacity(int value) {
                this.carryingCapacity = value;
            }

            public final void setDescription(String value) {
                this.description = value;
            }

            public final void setHitPoints(int value) {
                this.hitPoints = value;
            }

            @Override
            public Serializable[] getTags() {
                return requirements;
            }

            @Override
            public int getMinLevel() {
                return attack;
            }

            @Override
            public double getScaleX() {
                return speed;
            }

            @Override
            public double getScaleY() {
                return pillageStrength;
            }

            @Override
            public double getRadius() {
                return upkeep;
            }

            @Override
            public int getWidth() {
                return carryingCapacity;
            }

            @Override
            public int getHeight() {
                return hitPoints;
            }

            public final void setName(String value) {
                this.name = value;
            }

            /**
             * One requirement of a unit: an id, a level and a name, written through setters and
             * read through the IRequirements getters; id and level are zero and name is null until
             * set.
             */
            public static final class RequirementsItem implements IRequirements {
                private int id;
                private int level;
                private String name;

                public final void setId(int value) {
                    this.id = value;
                }

                public final void setLevel(int value) {
                    this.level = value;
                }

                public final void setName(String value) {
                    this.name = value;
                }

                @Override
                public int getId() {
                    return id;
                }

                @Override
                public int getLevel() {
                    return level;
                }

                @Override
                public String getName() {
                    return name;
                }
            }
        }
    }
}
