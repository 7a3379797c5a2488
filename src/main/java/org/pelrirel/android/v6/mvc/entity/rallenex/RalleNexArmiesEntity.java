/*
 * Models a battle's army breakdown as a tree of plain data holders. The outer object holds
 * attacker and defender ArmiesItem records plus fortress hit points, maximum and level, and the
 * winner values. Each ArmiesItem pairs a name with an Army, which lists per-unit counts and
 * resource losses, and a Morale, which keeps separate field-battle and fortress-siege readings.
 * Values only enter through setters and leave through getters; nothing computes or checks them.
 * The two morale classes also implement Coordinates, so their numbers can be passed wherever a
 * Coordinates is expected.
 */
package org.pelrirel.android.v6.mvc.entity.rallenex;

import java.io.Serializable;

import app.model.location.detail.Coordinates;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RalleNexArmiesEntity extends BaseEntity {

    private ArmiesItem attacker;
    private ArmiesItem defender;
    /**
     * A boxed Long, so it is null when never set, unlike fortressMaxHitPoints, a primitive that
     * defaults to 0. Unboxing a null value into a long, for example to compare it with the
     * maximum, throws NullPointerException, so callers must check for null first.
     */
    private Long fortressHitPoints;
    private long fortressMaxHitPoints;
    private int fortressLevel;
    /**
     * Stored independently of the winner string; setting one does not update the other, so a
     * caller that needs both consistent must set both.
     */
    private boolean isAttackerWinner;
    private String winner;

    public ArmiesItem getAttacker() {
        return attacker;
    }

    public ArmiesItem getDefender() {
        return defender;
    }

    public Long getFortressHitPoints() {
        return fortressHitPoints;
    }

    public long getFortressMaxHitPoints() {
        return fortressMaxHitPoints;
    }

    public int getFortressLevel() {
        return fortressLevel;
    }

    public boolean isAttackerWinner() {
        return isAttackerWinner;
    }

    public void setAttacker(ArmiesItem attacker) {
        this.attacker = attacker;
    }

    public void setAttackerWinner(boolean isAttackerWinner) {
        this.isAttackerWinner = isAttackerWinner;
    }

    public void setDefender(ArmiesItem defender) {
        this.defender = defender;
    }

    public void setFortressHitPoints(Long fortressHitPoints) {
        this.fortressHitPoints = fortressHitPoints;
    }

    public void setFortressMaxHitPoints(long fortressMaxHitPoints) {
        this.fortressMaxHitPoints = fortressMaxHitPoints;
    }

    public void setFortressLevel(int fortressLevel) {
        this.fortressLevel = fortressLevel;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    /**
     * One side of the battle: a display name, the Army it fielded and its Morale. Every nested
     * class here implements Serializable, as Java serialization requires of each object it reaches
     * in the graph.
     */
    public static class ArmiesItem implements Serializable {

        private static final long serialVersionUID = -2011963377864195208L;

        private Army army;
        private Morale morale;
        private String name;

        public Army getArmy() {
            return army;
        }

        public Morale getMorale() {
            return morale;
        }

        public void setArmy(Army army) {
            this.army = army;
        }

        public void setMorale(Morale morale) {
            this.morale = morale;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Groups one side's unit rows with its resource losses. The units array is stored and
         * returned by reference and stays null until setUnits is called.
         */
        public static class Army implements Serializable {

            private static final long serialVersionUID = 4375419631618387053L;

            private Losses losses;
            private UnitsItem[] units;

            public Losses getLosses() {
                return losses;
            }

            public UnitsItem[] getUnits() {
                return units;
            }

            public void setLosses(Losses losses) {
                this.losses = losses;
            }

            public void setUnits(UnitsItem[] units) {
                this.units = units;
            }

            /**
             * Resource losses kept as two int counts, iron and wood; each reads 0 when never set.
             */
            public static class Losses implements Serializable {

                private static final long serialVersionUID = 4433500163526226226L;

                private int iron;
                private int wood;

                public int getIron() {
                    return iron;
                }

                public int getWood() {
                    return wood;
                }

                public void setIron(int iron) {
                    this.iron = iron;
                }

                public void setWood(int wood) {
                    this.wood = wood;
                }
            }

            /**
             * Stats for one unit type: integer attack, carrying capacity and hit points,
             * fractional pillage strength, speed and upkeep, and text fields for name, type and
             * description. A UnitsItem links to one of these through its unit field.
             */
            public static class Unit implements Serializable {

                private static final long serialVersionUID = 8075179449956321892L;

                private int attack;
                private int carryingCapacity;
                private String description;
                private int hitPoints;
                private String name;
                private double pillageStrength;
                private double speed;
                private String type;
                private double upkeep;

                public int getAttack() {
                    return attack;
                }

                public int getCarryingCapacity() {
                    return carryingCapacity;
                }

                public String getDescription() {
                    return description;
                }

                public int getHitPoints() {
                    return hitPoints;
                }

                public double getPillageStrength() {
                    return pillageStrength;
                }

                public double getSpeed() {
                    return speed;
                }

                public double getUpkeep() {
                    return upkeep;
                }

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                public void setAttack(int attack) {
                    this.attack = attack;
                }

                public void setCarryingCapacity(int carryingCapacity) {
                    this.carryingCapacity = carryingCapacity;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setHitPoints(int hitPoints) {
                    this.hitPoints = hitPoints;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPillageStrength(double pillageStrength) {
                    this.pillageStrength = pillageStrength;
                }

                public void setSpeed(double speed) {
                    this.speed = speed;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setUpkeep(double upkeep) {
                    this.upkeep = upkeep;
                }
            }

            /**
             * One row of the unit table: counts for a unit type with its Unit stats attached.
             * start and lost are boxed Long and may be null, while remaining is a primitive int
             * that defaults to 0. Nothing here checks that start minus lost equals remaining, so
             * start 120 and lost 30 can sit beside any remaining value.
             */
            public static class UnitsItem implements Serializable {

                private static final long serialVersionUID = -1764856303108626817L;

                private Long lost;
                private String name;
                private int remaining;
                private Long start;
                private Unit unit;

                public Long getLost() {
                    return lost;
                }

                public Long getStart() {
                    return start;
                }

                public Unit getUnit() {
                    return unit;
                }

                public void setLost(Long lost) {
                    this.lost = lost;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setRemaining(int remaining) {
                    this.remaining = remaining;
                }

                public void setStart(Long start) {
                    this.start = start;
                }

                public void setUnit(Unit unit) {
                    this.unit = unit;
                }
            }
        }

        /**
         * Holds two separate morale readings for one side, one for the field battle and one for
         * the fortress siege; either may be null until its setter is called.
         */
        public static class Morale implements Serializable {

            private static final long serialVersionUID = 6946432227844065548L;

            private FieldBattle fieldBattle;
            private FortressSiege fortressSiege;

            public FieldBattle getFieldBattle() {
                return fieldBattle;
            }

            public FortressSiege getFortressSiege() {
                return fortressSiege;
            }

            public void setFieldBattle(FieldBattle fieldBattle) {
                this.fieldBattle = fieldBattle;
            }

            public void setFortressSiege(FortressSiege fortressSiege) {
                this.fortressSiege = fortressSiege;
            }

            /**
             * Exposes morale through Coordinates: getRow returns start and getColumn returns lost,
             * so with start 80 and lost 15 a caller sees row 80 and column 15. end is stored
             * through setEnd but neither interface method returns it. Changing which field a
             * getter returns changes what Coordinates callers read.
             */
            public static class FortressSiege implements Serializable, Coordinates {

                private static final long serialVersionUID = 5242669181274944461L;

                private int end;
                private int lost;
                private int start;

                @Override
                public int getRow() {
                    return start;
                }

                @Override
                public int getColumn() {
                    return lost;
                }

                public void setEnd(int end) {
                    this.end = end;
                }

                public void setLost(int lost) {
                    this.lost = lost;
                }

                public void setStart(int start) {
                    this.start = start;
                }
            }

            /**
             * Uses the same mapping as FortressSiege, getRow giving start and getColumn giving
             * lost. The two classes share no code, so a change to one mapping must be repeated in
             * the other for field-battle and siege morale to read alike.
             */
            public static class FieldBattle implements Serializable, Coordinates {

                private static final long serialVersionUID = -992366874233121683L;

                private int end;
                private int lost;
                private int start;

                @Override
                public int getRow() {
                    return start;
                }

                @Override
                public int getColumn() {
                    return lost;
                }

                public void setEnd(int end) {
                    this.end = end;
                }

                public void setLost(int lost) {
                    this.lost = lost;
                }

                public void setStart(int start) {
                    this.start = start;
                }
            }
        }
    }
}
