/*
 * Holds two lists about marriages. Current entries each pair an int number with a user, who has an
 * id, name, points total and an alliance. Archived entries each hold a date string, a description,
 * an int status and a smaller user with only id and name. The outer entity only stores and hands
 * back the two arrays. The nested classes are plain Serializable holders filled through their
 * setters, with nothing derived or checked anywhere.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.marriages;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MarriagesEntity extends BaseEntity {

	private static final long serialVersionUID = -6767112130365665805L;

	/**
	 * Both arrays are stored and returned as the same references, so a caller that edits an
	 * element after setting the array changes what this entity reports. Either array is null until
	 * its setter runs.
	 */
	private CurrentMarriagesItem[] currentMarriages;
	private MarriagesArchiveItem[] marriagesArchive;

	public CurrentMarriagesItem[] getCurrentMarriages() {
		return currentMarriages;
	}

	public MarriagesArchiveItem[] getMarriagesArchive() {
		return marriagesArchive;
	}

	public void setCurrentMarriages(CurrentMarriagesItem[] currentMarriages) {
		this.currentMarriages = currentMarriages;
	}

	public void setMarriagesArchive(MarriagesArchiveItem[] marriagesArchive) {
		this.marriagesArchive = marriagesArchive;
	}

	/**
	 * One current entry. Inside this class, User resolves to the nested CurrentMarriagesItem.User,
	 * not to the archive's User.
	 */
	public static class CurrentMarriagesItem implements Serializable {

		private static final long serialVersionUID = 3627110132572844765L;

		private int number;
		private User user;

		public User getUser() {
			return user;
		}

		public void setNumber(int number) {
			this.number = number;
		}

		public void setUser(User user) {
			this.user = user;
		}

		public int getNumber() {
			return number;
		}

		/**
		 * The richer of the two User types in this file: besides id and name it carries points and
		 * an Alliance, which stays null unless setAlliance is called.
		 */
		public static class User implements Serializable {

			private static final long serialVersionUID = 6722824019044493745L;

			private Alliance alliance;
			private int id;
			private String name;
			private int points;

			public Alliance getAlliance() {
				return alliance;
			}

			public void setAlliance(Alliance alliance) {
				this.alliance = alliance;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setPoints(int points) {
				this.points = points;
			}

			public int getId() {
				return id;
			}

			public String getName() {
				return name;
			}

			public int getPoints() {
				return points;
			}

			public static class Alliance implements Serializable {

				private static final long serialVersionUID = 2292897723753117752L;

				private int id;
				private String name;

				public void setId(int id) {
					this.id = id;
				}

				public void setName(String name) {
					this.name = name;
				}

				public int getId() {
					return id;
				}

				public String getName() {
					return name;
				}
			}
		}
	}

	/**
	 * One archived entry. The status int and the date string are kept exactly as set, with no
	 * parsing or range check here.
	 */
	public static class MarriagesArchiveItem implements Serializable {

		private static final long serialVersionUID = -5329835008685812550L;

		private String date;
		private String description;
		private int status;
		private User user;

		public String getDescription() {
			return description;
		}

		public int getStatus() {
			return status;
		}

		public User getUser() {
			return user;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setUser(User user) {
			this.user = user;
		}

		public String getDate() {
			return date;
		}

		/**
		 * A separate type from CurrentMarriagesItem.User despite the same simple name, holding
		 * only id and name. Code moving a user between the two lists must copy fields, because the
		 * object cannot be reused.
		 */
		public static class User implements Serializable {

			private static final long serialVersionUID = -4372129116332217791L;

			private int id;
			private String name;

			public void setId(int id) {
				this.id = id;
			}

			public void setName(String name) {
				this.name = name;
			}

			public int getId() {
				return id;
			}

			public String getName() {
				return name;
			}
		}
	}
}
