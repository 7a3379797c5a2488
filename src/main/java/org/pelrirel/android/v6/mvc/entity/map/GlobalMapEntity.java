/*
 * Holds one snapshot of the global map: a HashSet of blocks, each carrying an array of DataItem
 * objects with position, size, ownership, an optional Card and an optional Move, plus the city
 * coordinates, unread message count, three feature flags and a Missions summary. Every value is
 * filled through setters and read back unchanged, except where Missions maps its attack fields
 * onto the MissionRewards interface methods. Blocks are deduplicated by id alone through
 * BlocksItem.equals and hashCode. The nested types implement Serializable with fixed
 * serialVersionUIDs so the object graph can be serialized.
 */
package org.pelrirel.android.v6.mvc.entity.map;

import java.io.Serializable;
import java.util.HashSet;

import app.model.mission.MissionRewards;

import org.pelrirel.android.v6.mvc.entity.missions.IMissionItem;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsAbstractEntity;

public class GlobalMapEntity extends MissionsAbstractEntity {
	/**
	 * Fixed serialVersionUID; changing it makes instances serialized before the change fail to
	 * deserialize with InvalidClassException, and the same holds for each nested class's value.
	 */
	private static final long serialVersionUID = 98313128988473629L;
	/**
	 * Null until setBlocks is called, and getBlocks returns it as-is, so callers iterating it need
	 * a null check first.
	 */
	private HashSet<BlocksItem> blocks;
	/**
	 * Null until setMissions runs, and getMissions then returns null as well.
	 */
	private Missions missions;
	/**
	 * cityX and cityY default to 0 until set, so a 0 read back cannot tell an unset coordinate
	 * from a real one.
	 */
	private int cityX;
	private int cityY;
	private int unreadMessagesCount;
	/**
	 * The three feature flags default to false and are read through hasAlliance,
	 * hasBarbarianSearch and hasResourceCamps, which share the field names.
	 */
	private boolean hasAlliance;
	private boolean hasBarbarianSearch;
	private boolean hasResourceCamps;

	public void setMissions(Missions missions) {
		this.missions = missions;
	}

	public void setUnreadMessagesCount(int unreadMessagesCount) {
		this.unreadMessagesCount = unreadMessagesCount;
	}

	/**
	 * Exposes the Missions object through its MissionRewards interface, so callers see the
	 * remapped timer and list methods rather than the raw field names.
	 */
	@Override
	public MissionRewards getMissions() {
		return missions;
	}

	/**
	 * Returns the stored set itself rather than a copy, so adding or removing through the result
	 * changes this entity.
	 */
	public HashSet<BlocksItem> getBlocks() {
		return blocks;
	}

	public int getCityX() {
		return cityX;
	}

	public int getCityY() {
		return cityY;
	}

	public int getUnreadMessagesCount() {
		return unreadMessagesCount;
	}

	public boolean hasAlliance() {
		return hasAlliance;
	}

	public boolean hasBarbarianSearch() {
		return hasBarbarianSearch;
	}

	public boolean hasResourceCamps() {
		return hasResourceCamps;
	}

	/**
	 * Keeps the caller's set by reference; later changes the caller makes to it appear here too.
	 */
	public void setBlocks(HashSet<BlocksItem> blocks) {
		this.blocks = blocks;
	}

	public void setCityX(int cityX) {
		this.cityX = cityX;
	}

	public void setCityY(int cityY) {
		this.cityY = cityY;
	}

	public void setHasAlliance(boolean hasAlliance) {
		this.hasAlliance = hasAlliance;
	}

	public void setHasBarbarianSearch(boolean hasBarbarianSearch) {
		this.hasBarbarianSearch = hasBarbarianSearch;
	}

	public void setHasResourceCamps(boolean hasResourceCamps) {
		this.hasResourceCamps = hasResourceCamps;
	}

	/**
	 * One map block: an int id plus an array of DataItem entries; the data array plays no part in
	 * equals or hashCode.
	 */
	public static class BlocksItem implements Serializable {
		private static final long serialVersionUID = 6882401060466425716L;
		/**
		 * Null until setData; the getter returns the same array, so writes to its elements change
		 * this block.
		 */
		private DataItem[] data;
		private int id;

		public DataItem[] getData() {
			return data;
		}

		public void setData(DataItem[] data) {
			this.data = data;
		}

		/**
		 * Changing id after the block is inside a HashSet moves its hash, so contains and remove
		 * on that set stop finding it; set the id before inserting.
		 */
		public void setId(int id) {
			this.id = id;
		}

		@Override
		public boolean equals(Object object) {
			// Blocks with id 7 and different data are equal, so adding the second to the blocks
			// set returns false and keeps the first one's data.
			return object != null && object instanceof BlocksItem
					&& ((BlocksItem) object).id == id;
		}

		public int getId() {
			return id;
		}

		@Override
		public int hashCode() {
			// Uses the id as the hash, matching equals: equal ids give equal hashes, e.g. id 42
			// hashes to 42.
			return id;
		}

		/**
		 * One object inside a block, with position x, y, size w, h, type and subtype codes,
		 * ownership flags and province data; card and move stay null unless set.
		 */
		public static class DataItem implements Serializable {
			private static final long serialVersionUID = 7046282702548466511L;
			private int bColor;
			/**
			 * Boxed Integer elements may be null, and unboxing a null element into an int throws
			 * NullPointerException; provinceStatuses has the same type.
			 */
			private Integer[] border;
			private int box;
			private Card card;
			private int constructionTime;
			private int h;
			/**
			 * Stored as an int, not a boolean, and returned as the raw number.
			 */
			private int hasExclusive;
			private String id;
			/**
			 * Read through isOwn and isOwnAlliance, written through setOwn and setOwnAlliance,
			 * which drop the is prefix.
			 */
			private boolean isOwn;
			private boolean isOwnAlliance;
			private Move move;
			private int provinceNumber;
			private Integer[] provinceStatuses;
			private int specialResource;
			private String subId;
			private int subtype;
			private int type;
			private int w;
			private String wonderImage;
			private int x;
			private int y;

			public void setBox(int box) {
				this.box = box;
			}

			public void setCard(Card card) {
				this.card = card;
			}

			public void setConstructionTime(int constructionTime) {
				this.constructionTime = constructionTime;
			}

			public void setH(int h) {
				this.h = h;
			}

			public void setHasExclusive(int hasExclusive) {
				this.hasExclusive = hasExclusive;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setOwn(boolean own) {
				isOwn = own;
			}

			public void setOwnAlliance(boolean ownAlliance) {
				isOwnAlliance = ownAlliance;
			}

			public void setMove(Move move) {
				this.move = move;
			}

			public void setProvinceNumber(int provinceNumber) {
				this.provinceNumber = provinceNumber;
			}

			public void setProvinceStatuses(Integer[] provinceStatuses) {
				this.provinceStatuses = provinceStatuses;
			}

			public void setSpecialResource(int specialResource) {
				this.specialResource = specialResource;
			}

			public void setSubId(String subId) {
				this.subId = subId;
			}

			public void setSubtype(int subtype) {
				this.subtype = subtype;
			}

			public void setType(int type) {
				this.type = type;
			}

			public void setW(int w) {
				this.w = w;
			}

			public int getBColor() {
				return bColor;
			}

			public void setWonderImage(String wonderImage) {
				this.wonderImage = wonderImage;
			}

			public Integer[] getBorder() {
				return border;
			}

			public void setX(int x) {
				this.x = x;
			}

			public int getBox() {
				return box;
			}

			public Card getCard() {
				return card;
			}

			public void setY(int y) {
				this.y = y;
			}

			public int getConstructionTime() {
				return constructionTime;
			}

			public int getH() {
				return h;
			}

			public int getHasExclusive() {
				return hasExclusive;
			}

			public int getY() {
				return y;
			}

			public int getType() {
				return type;
			}

			public String getId() {
				return id;
			}

			public boolean isOwn() {
				return isOwn;
			}

			public boolean isOwnAlliance() {
				return isOwnAlliance;
			}

			public Move getMove() {
				return move;
			}

			public int getProvinceNumber() {
				return provinceNumber;
			}

			public Integer[] getProvinceStatuses() {
				return provinceStatuses;
			}

			public int getSpecialResource() {
				return specialResource;
			}

			public String getSubId() {
				return subId;
			}

			public int getSubtype() {
				return subtype;
			}

			public int getW() {
				return w;
			}

			public String getWonderImage() {
				return wonderImage;
			}

			public int getX() {
				return x;
			}

			public void setBColor(int bColor) {
				this.bColor = bColor;
			}

			public void setBorder(Integer[] border) {
				this.border = border;
			}

			/**
			 * Movement between a Start and an End point with an int duration and elapsedSeconds;
			 * the class enforces no relation between the two timings.
			 */
			public static class Move implements Serializable {
				private static final long serialVersionUID = 5888574470710067465L;
				private int duration;
				private int elapsedSeconds;
				/**
				 * Start and End stay null until setStart and setEnd run, so reading a coordinate
				 * needs a null check first.
				 */
				private End end;
				private String expandType;
				private int moveType;
				private Start start;
				private String userType;

				public int getDuration() {
					return duration;
				}

				public int getElapsedSeconds() {
					return elapsedSeconds;
				}

				public End getEnd() {
					return end;
				}

				public String getExpandType() {
					return expandType;
				}

				public int getMoveType() {
					return moveType;
				}

				public Start getStart() {
					return start;
				}

				public String getUserType() {
					return userType;
				}

				public void setDuration(int duration) {
					this.duration = duration;
				}

				public void setElapsedSeconds(int elapsedSeconds) {
					this.elapsedSeconds = elapsedSeconds;
				}

				public void setEnd(End end) {
					this.end = end;
				}

				public void setExpandType(String expandType) {
					this.expandType = expandType;
				}

				public void setMoveType(int moveType) {
					this.moveType = moveType;
				}

				public void setStart(Start start) {
					this.start = start;
				}

				public void setUserType(String userType) {
					this.userType = userType;
				}

				/**
				 * End and Start have identical fields, and each exposes w as getWidth and setWidth
				 * rather than getW.
				 */
				public static class End implements Serializable {
					private static final long serialVersionUID = 4763140049893487030L;
					private int w;
					private int x;
					private int y;

					public int getWidth() {
						return w;
					}

					public void setWidth(int w) {
						this.w = w;
					}

					public void setX(int x) {
						this.x = x;
					}

					public void setY(int y) {
						this.y = y;
					}

					public int getY() {
						return y;
					}

					public int getX() {
						return x;
					}
				}

				public static class Start implements Serializable {
					private static final long serialVersionUID = -9009139912717111194L;
					private int w;
					private int x;
					private int y;

					public int getWidth() {
						return w;
					}

					public void setWidth(int w) {
						this.w = w;
					}

					public void setX(int x) {
						this.x = x;
					}

					public void setY(int y) {
						this.y = y;
					}

					public int getY() {
						return y;
					}

					public int getX() {
						return x;
					}
				}
			}

			/**
			 * Names, avatar URL and points attached to a DataItem through setCard.
			 */
			public static class Card implements Serializable {
				private static final long serialVersionUID = -7331564045352028262L;
				private String allianceName;
				private String avatarUrl;
				private int points;
				private String userName;

				public String getAllianceName() {
					return allianceName;
				}

				public String getAvatarUrl() {
					return avatarUrl;
				}

				public String getUserName() {
					return userName;
				}

				public void setAllianceName(String allianceName) {
					this.allianceName = allianceName;
				}

				public void setAvatarUrl(String avatarUrl) {
					this.avatarUrl = avatarUrl;
				}

				public void setPoints(int points) {
					this.points = points;
				}

				public void setUserName(String userName) {
					this.userName = userName;
				}

				public int getPoints() {
					return points;
				}
			}
		}
	}

	/**
	 * Implements MissionRewards by returning attack fields under the interface names: getStartTime
	 * gives personalAttacksTimer, getEndTime allianceAttacksTimer, getDuration
	 * incomingAttacksTimer, getCount incommingAttacks, getItems the personal array and getRewards
	 * the alliance array.
	 */
	public static class Missions implements Serializable, MissionRewards {
		private static final long serialVersionUID = -4581963069504168562L;
		/**
		 * The alliance and personal arrays stay null until set, so getRewards and getItems can
		 * return null.
		 */
		private AllianceItem[] alliance;
		private long allianceAttacksTimer;
		private long incomingAttacksTimer;
		private int incommingAllianceAttacks;
		private int incommingAttacks;
		private PersonalItem[] personal;
		private long personalAttacksTimer;

		@Override
		public long getStartTime() {
			return personalAttacksTimer;
		}

		@Override
		public long getEndTime() {
			return allianceAttacksTimer;
		}

		@Override
		public long getDuration() {
			return incomingAttacksTimer;
		}

		/**
		 * Returns the PersonalItem array typed as IMissionItem[]; by Java array covariance,
		 * storing an AllianceItem into that result throws ArrayStoreException.
		 */
		@Override
		public IMissionItem[] getItems() {
			return personal;
		}

		@Override
		public int getCount() {
			return incommingAttacks;
		}

		public void setAlliance(AllianceItem[] alliance) {
			this.alliance = alliance;
		}

		public void setAllianceAttacksTimer(long allianceAttacksTimer) {
			this.allianceAttacksTimer = allianceAttacksTimer;
		}

		public void setIncomingAttacksTimer(long incomingAttacksTimer) {
			this.incomingAttacksTimer = incomingAttacksTimer;
		}

		public void setIncommingAllianceAttacks(int incommingAllianceAttacks) {
			this.incommingAllianceAttacks = incommingAllianceAttacks;
		}

		public void setIncommingAttacks(int incommingAttacks) {
			this.incommingAttacks = incommingAttacks;
		}

		public void setPersonal(PersonalItem[] personal) {
			this.personal = personal;
		}

		public void setPersonalAttacksTimer(long personalAttacksTimer) {
			this.personalAttacksTimer = personalAttacksTimer;
		}

		/**
		 * The returned array is really AllianceItem[], so storing a PersonalItem into it throws
		 * ArrayStoreException.
		 */
		@Override
		public IMissionItem[] getRewards() {
			return alliance;
		}

		/**
		 * Mission entry for the alliance array, with the same fields as PersonalItem minus
		 * isHoldingDestroyed and enemyHoldingType.
		 */
		public static class AllianceItem implements Serializable, IMissionItem {
			private static final long serialVersionUID = 3965970259068529373L;
			private int direction;
			private String from;
			private int id;
			private boolean isOwnMission;
			private int subType;
			private String tab;
			private int timeLeft;
			private String to;
			private int type;

			@Override
			public String getTab() {
				return tab;
			}

			@Override
			public String getFrom() {
				return from;
			}

			@Override
			public String getTo() {
				return to;
			}

			public void setDirection(int direction) {
				this.direction = direction;
			}

			public void setFrom(String from) {
				this.from = from;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setOwnMission(boolean isOwnMission) {
				this.isOwnMission = isOwnMission;
			}

			public void setSubType(int subType) {
				this.subType = subType;
			}

			public void setTab(String tab) {
				this.tab = tab;
			}

			public void setTo(String to) {
				this.to = to;
			}

			@Override
			public int getDirection() {
				return direction;
			}

			@Override
			public int getId() {
				return id;
			}

			@Override
			public int getType() {
				return type;
			}

			public void setType(int type) {
				this.type = type;
			}

			@Override
			public int getTimeLeft() {
				return timeLeft;
			}

			/**
			 * Among setters here only this one overrides IMissionItem, so code holding just the
			 * interface can change timeLeft but no other field.
			 */
			@Override
			public void setTimeLeft(int timeLeft) {
				this.timeLeft = timeLeft;
			}

			@Override
			public boolean isOwnMission() {
				return isOwnMission;
			}

			@Override
			public int getSubType() {
				return subType;
			}

			/**
			 * Constant false: alliance entries carry no holding-destroyed state.
			 */
			@Override
			public boolean isHoldingDestroyed() {
				return false;
			}
		}

		/**
		 * Mission entry for the personal array; unlike AllianceItem, isHoldingDestroyed here
		 * returns the flag stored through setHoldingDestroyed.
		 */
		public static class PersonalItem implements Serializable, IMissionItem {
			private static final long serialVersionUID = -3336554610154405397L;
			private int direction;
			private int enemyHoldingType;
			private String from;
			private int id;
			private boolean isHoldingDestroyed;
			private boolean isOwnMission;
			private int subType;
			private String tab;
			private int timeLeft;
			private String to;
			private int type;

			@Override
			public String getTab() {
				return tab;
			}

			@Override
			public String getFrom() {
				return from;
			}

			@Override
			public String getTo() {
				return to;
			}

			public void setDirection(int direction) {
				this.direction = direction;
			}

			public void setEnemyHoldingType(int enemyHoldingType) {
				this.enemyHoldingType = enemyHoldingType;
			}

			public void setFrom(String from) {
				this.from = from;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setHoldingDestroyed(boolean isHoldingDestroyed) {
				this.isHoldingDestroyed = isHoldingDestroyed;
			}

			public void setOwnMission(boolean isOwnMission) {
				this.isOwnMission = isOwnMission;
			}

			public void setSubType(int subType) {
				this.subType = subType;
			}

			@Override
			public int getDirection() {
				return direction;
			}

			@Override
			public int getId() {
				return id;
			}

			@Override
			public int getType() {
				return type;
			}

			public void setTab(String tab) {
				this.tab = tab;
			}

			@Override
			public boolean isHoldingDestroyed() {
				return isHoldingDestroyed;
			}

			public void setTo(String to) {
				this.to = to;
			}

			public void setType(int type) {
				this.type = type;
			}

			@Override
			public int getTimeLeft() {
				return timeLeft;
			}

			@Override
			public void setTimeLeft(int timeLeft) {
				this.timeLeft = timeLeft;
			}

			@Override
			public boolean isOwnMission() {
				return isOwnMission;
			}

			@Override
			public int getSubType() {
				return subType;
			}
		}
	}
}
