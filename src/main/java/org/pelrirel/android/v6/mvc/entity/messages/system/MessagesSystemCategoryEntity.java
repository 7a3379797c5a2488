/*
 * Holds a list of system messages as plain data: the outer entity carries an array of ItemsItem
 * records plus an isLast flag, each item nests a Data payload, and Data in turn may nest two
 * Holding objects and a Resources object. No method computes anything; each accessor reads or
 * writes exactly one field, so objects can be filled through setters and read back through getters
 * in any order. Every nested type implements Serializable, so the whole tree can be serialized
 * along with the outer entity. Fields that are never set keep their Java defaults: null for
 * strings, arrays and objects, 0 for numbers and false for flags.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesSystemCategoryEntity extends BaseEntity {

	/**
	 * Fixed version identifier for Java serialization; changing it makes instances serialized
	 * under the old value fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -3322530216361815385L;
	/**
	 * getItems and setItems pass the same array reference in and out without copying, so a caller
	 * that changes an element of the returned array changes the entity's contents.
	 */
	private ItemsItem[] items;
	private boolean isLast;

	public ItemsItem[] getItems() {
		return items;
	}

	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}

	public void setItems(ItemsItem[] items) {
		this.items = items;
	}

	public boolean isLast() {
		return isLast;
	}

	/**
	 * One system message: ids, a read flag, a time string and a message type, with the
	 * message-specific values held in data. It implements Serializable because it is reachable
	 * from the outer entity's array, and Java serialization requires every reachable object to be
	 * serializable.
	 */
	public static class ItemsItem implements Serializable {

		private static final long serialVersionUID = 1907794269610928122L;
		/**
		 * Stays null until setData is called, so code reading getData() has to handle a message
		 * with no payload.
		 */
		private Data data;
		private int templateId;
		/**
		 * Kept as the raw string passed to setTime; nothing here parses it or checks its format.
		 */
		private String time;
		/**
		 * Boolean fields named with an is prefix use accessors isRead() and setRead(...), so the
		 * bean property is read while the field keeps the prefixed name; anything that matches on
		 * field names sees isRead.
		 */
		private boolean isRead;
		/**
		 * Stays null until setMessageType is called; DEFAULT is an ordinary constant and is not
		 * applied automatically when no type is set.
		 */
		private SystemMessageType messageType;
		private int messageId;

		public Data getData() {
			return data;
		}

		public boolean isRead() {
			return isRead;
		}

		public SystemMessageType getMessageType() {
			return messageType;
		}

		public int getTemplateId() {
			return templateId;
		}

		public String getTime() {
			return time;
		}

		public void setData(Data data) {
			this.data = data;
		}

		public void setRead(boolean isRead) {
			this.isRead = isRead;
		}

		public void setMessageId(int messageId) {
			this.messageId = messageId;
		}

		public void setMessageType(SystemMessageType messageType) {
			this.messageType = messageType;
		}

		public void setTemplateId(int templateId) {
			this.templateId = templateId;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public int getMessageId() {
			return messageId;
		}

		/**
		 * Message payload with one field for each kind of value a message may carry, from names
		 * and ids to counts, flags, two Holding references and a Resources object. Nothing links
		 * fields to each other or validates them, so a payload may have any mix set, and readers
		 * must treat each field as possibly still at its default.
		 */
		public static class Data implements Serializable {
			private static final long serialVersionUID = 8771783924493606992L;

			private String newEmperorName;
			private String enemyName;
			private String defenderName;
			private int defenderProvinceType;
			private int provinceTypeId;
			private int chestCategoryId;
			private int allianceId;
			private String allianceName;
			/**
			 * attackerHolding and defenderHolding are independent objects; setting one leaves the
			 * other null.
			 */
			private Holding defenderHolding;
			private String motherName;
			private String text;
			private String newHeirName;
			private String npcType;
			private String greatPersonGender;
			/**
			 * An int, unlike Resources.population, which is a long; a value above 2,147,483,647
			 * fits in Resources but not here.
			 */
			private int lostPopulation;
			private String messageKey;
			private int militaryPoints;
			private String alliedAllianceName;
			private Holding attackerHolding;
			private String babyName;
			private String babyGender;
			private String linkTittle;
			private int points;
			private String battleType;
			private String inviterPosition;
			private String realmName;
			private String emperorName;
			private String link;
			private String winnerName;
			private Resources resources;
			/**
			 * Read back through hasDynastyMarriage() rather than isHasDynastyMarriage(), so the
			 * getter does not follow the JavaBeans boolean naming pattern that its setter
			 * setHasDynastyMarriage follows.
			 */
			private boolean hasDynastyMarriage;
			private String attackerName;
			private int diamonds;
			private int reportId;
			private int greatPersonId;
			private int standings;
			private int inviteId;
			private int userId;
			private boolean isOutgoing;
			private boolean isAlive;
			private String ticketNumber;
			private String countryName;
			private String userName;
			private boolean isWinner;
			private String fatherName;
			private String greatPersonName;
			private boolean stillActive;
			private String date;
			private String locationName;

			public int getLostPopulation() {
				return lostPopulation;
			}

			public String getMessageKey() {
				return messageKey;
			}

			public int getMilitaryPoints() {
				return militaryPoints;
			}

			public void setDiamonds(int diamonds) {
				this.diamonds = diamonds;
			}

			public String getNewEmperorName() {
				return newEmperorName;
			}

			public void setEmperorName(String emperorName) {
				this.emperorName = emperorName;
			}

			public String getNewHeirName() {
				return newHeirName;
			}

			public int getReportId() {
				return reportId;
			}

			public void setEnemyName(String enemyName) {
				this.enemyName = enemyName;
			}

			public Resources getResources() {
				return resources;
			}

			public void setFatherName(String fatherName) {
				this.fatherName = fatherName;
			}

			public void setGreatPersonGender(String greatPersonGender) {
				this.greatPersonGender = greatPersonGender;
			}

			public void setGreatPersonId(int greatPersonId) {
				this.greatPersonId = greatPersonId;
			}

			public int getStandings() {
				return standings;
			}

			public void setGreatPersonName(String greatPersonName) {
				this.greatPersonName = greatPersonName;
			}

			public boolean isStillActive() {
				return stillActive;
			}

			public void setHasDynastyMarriage(boolean hasDynastyMarriage) {
				this.hasDynastyMarriage = hasDynastyMarriage;
			}

			public String getTicketNumber() {
				return ticketNumber;
			}

			public void setInviteId(int inviteId) {
				this.inviteId = inviteId;
			}

			public void setInviterPosition(String inviterPosition) {
				this.inviterPosition = inviterPosition;
			}

			public int getUserId() {
				return userId;
			}

			public void setAlive(boolean isAlive) {
				this.isAlive = isAlive;
			}

			public String getUserName() {
				return userName;
			}

			public void setOutgoing(boolean isOutgoing) {
				this.isOutgoing = isOutgoing;
			}

			public String getWinnerName() {
				return winnerName;
			}

			public boolean isOutgoing() {
				return isOutgoing;
			}

			public void setWinner(boolean isWinner) {
				this.isWinner = isWinner;
			}

			public void setLink(String link) {
				this.link = link;
			}

			public boolean isWinner() {
				return isWinner;
			}

			public void setLinkTittle(String linkTittle) {
				this.linkTittle = linkTittle;
			}

			public void setLocationName(String locationName) {
				this.locationName = locationName;
			}

			public void setAllianceId(int allianceId) {
				this.allianceId = allianceId;
			}

			public void setLostPopulation(int lostPopulation) {
				this.lostPopulation = lostPopulation;
			}

			public void setMessageKey(String messageKey) {
				this.messageKey = messageKey;
			}

			public String getAllianceName() {
				return allianceName;
			}

			public void setAllianceName(String allianceName) {
				this.allianceName = allianceName;
			}

			public void setMilitaryPoints(int militaryPoints) {
				this.militaryPoints = militaryPoints;
			}

			public String getAlliedAllianceName() {
				return alliedAllianceName;
			}

			public void setAlliedAllianceName(String alliedAllianceName) {
				this.alliedAllianceName = alliedAllianceName;
			}

			public Holding getAttackerHolding() {
				return attackerHolding;
			}

			public void setMotherName(String motherName) {
				this.motherName = motherName;
			}

			public String getAttackerName() {
				return attackerName;
			}

			public void setAttackerHolding(Holding attackerHolding) {
				this.attackerHolding = attackerHolding;
			}

			public String getBattleType() {
				return battleType;
			}

			public void setAttackerName(String attackerName) {
				this.attackerName = attackerName;
			}

			public void setNewEmperorName(String newEmperorName) {
				this.newEmperorName = newEmperorName;
			}

			public int getChestCategoryId() {
				return chestCategoryId;
			}

			public Holding getDefenderHolding() {
				return defenderHolding;
			}

			public void setNewHeirName(String newHeirName) {
				this.newHeirName = newHeirName;
			}

			public String getText() {
				return text;
			}

			public String getDefenderName() {
				return defenderName;
			}

			public void setNpcType(String npcType) {
				this.npcType = npcType;
			}

			public int getPoints() {
				return points;
			}

			public void setBabyGender(String babyGender) {
				this.babyGender = babyGender;
			}

			public void setPoints(int points) {
				this.points = points;
			}

			public int getDefenderProvinceType() {
				return defenderProvinceType;
			}

			public void setProvinceTypeId(int provinceTypeId) {
				this.provinceTypeId = provinceTypeId;
			}

			public void setBabyName(String babyName) {
				this.babyName = babyName;
			}

			public void setRealmName(String realmName) {
				this.realmName = realmName;
			}

			public String getEmperorName() {
				return emperorName;
			}

			public void setBattleType(String battleType) {
				this.battleType = battleType;
			}

			public void setReportId(int reportId) {
				this.reportId = reportId;
			}

			public String getEnemyName() {
				return enemyName;
			}

			public void setResources(Resources resources) {
				this.resources = resources;
			}

			public int getGreatPersonId() {
				return greatPersonId;
			}

			public void setStandings(int standings) {
				this.standings = standings;
			}

			public void setStillActive(boolean stillActive) {
				this.stillActive = stillActive;
			}

			public String getGreatPersonName() {
				return greatPersonName;
			}

			public void setChestCategoryId(int chestCategoryId) {
				this.chestCategoryId = chestCategoryId;
			}

			public void setText(String text) {
				this.text = text;
			}

			public void setCountryName(String countryName) {
				this.countryName = countryName;
			}

			public void setTicketNumber(String ticketNumber) {
				this.ticketNumber = ticketNumber;
			}

			public boolean hasDynastyMarriage() {
				return hasDynastyMarriage;
			}

			public int getInviteId() {
				return inviteId;
			}

			public void setDate(String date) {
				this.date = date;
			}

			public String getInviterPosition() {
				return inviterPosition;
			}

			public void setDefenderHolding(Holding defenderHolding) {
				this.defenderHolding = defenderHolding;
			}

			public boolean isAlive() {
				return isAlive;
			}

			public void setUserId(int userId) {
				this.userId = userId;
			}

			public String getLink() {
				return link;
			}

			public void setDefenderName(String defenderName) {
				this.defenderName = defenderName;
			}

			public void setUserName(String userName) {
				this.userName = userName;
			}

			public String getLinkTittle() {
				return linkTittle;
			}

			public void setWinnerName(String winnerName) {
				this.winnerName = winnerName;
			}

			public String getLocationName() {
				return locationName;
			}

			public void setDefenderProvinceType(int defenderProvinceType) {
				this.defenderProvinceType = defenderProvinceType;
			}

			/**
			 * Pair of ints, type and number, both 0 until set. It implements Serializable so that
			 * a Data object holding attackerHolding or defenderHolding can itself be serialized.
			 */
			public static class Holding implements Serializable {
				private int type;
				private int number;

				public void setNumber(int number) {
					this.number = number;
				}

				public void setType(int type) {
					this.type = type;
				}

				public int getType() {
					return type;
				}

				public int getNumber() {
					return number;
				}
			}

			/**
			 * Five amounts held as long, so a total such as 3,000,000,000 fits here but would
			 * overflow an int field such as points. Each amount is 0 until its setter is called.
			 */
			public static class Resources implements Serializable {

				private long stone;
				private long wood;
				private long iron;
				private long gold;
				private long population;

				public long getWood() {
					return wood;
				}

				public long getIron() {
					return iron;
				}

				public long getGold() {
					return gold;
				}

				public long getPopulation() {
					return population;
				}

				public long getStone() {
					return stone;
				}

				public void setGold(long gold) {
					this.gold = gold;
				}

				public void setIron(long iron) {
					this.iron = iron;
				}

				public void setPopulation(long population) {
					this.population = population;
				}

				public void setStone(long stone) {
					this.stone = stone;
				}

				public void setWood(long wood) {
					this.wood = wood;
				}
			}
		}

		/**
		 * Each constant stores an explicit int that getValue returns, for example
		 * CHEST_AND_POINTS.getValue() returns 3. The values match declaration order 0 to 4, but
		 * getValue reads the stored field, not ordinal(), so reordering the constants would shift
		 * ordinal() while each getValue result stays the same.
		 */
		public enum SystemMessageType {
			DEFAULT(0), RESOURCES_AND_POINTS(1), ONLY_POINTS(2), CHEST_AND_POINTS(
					3), PILLAGE_AND_POINTS(4);
			private final int value;

			private SystemMessageType(int value) {
				this.value = value;
			}

			public int getValue() {
				return value;
			}
		}
	}
}
