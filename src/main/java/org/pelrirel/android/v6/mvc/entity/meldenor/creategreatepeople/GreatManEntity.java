/*
 * Describes a candidate person for creation: age text, level, talent count, general and governor
 * skill arrays, and separate male and female name and image options. Nested GenderInfo groups
 * PersonalityComponent arrays, and Skill defines equality by id, so hash collections treat skills
 * with the same id as one.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class GreatManEntity extends BaseEntity {

	private static final long serialVersionUID = -7918073656841692282L;
	/**
	 * Age is held as text, not a number; no parsing happens here.
	 */
	private String age;
	/**
	 * Both gender options are carried at once; which one is used is chosen outside this class.
	 */
	private GenderInfo femaleInfo;
	private Skill[] generalSkills;
	private Skill[] governorSkills;
	private int level;
	private GenderInfo maleInfo;
	private int talentsCount;

	public String getAge() {
		return age;
	}

	public GenderInfo getFemaleInfo() {
		return femaleInfo;
	}

	public Skill[] getGeneralSkills() {
		return generalSkills;
	}

	public Skill[] getGovernorSkills() {
		return governorSkills;
	}

	public GenderInfo getMaleInfo() {
		return maleInfo;
	}

	public int getLevel() {
		return level;
	}

	public int getTalentsCount() {
		return talentsCount;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setFemaleInfo(GenderInfo femaleInfo) {
		this.femaleInfo = femaleInfo;
	}

	public void setGeneralSkills(Skill[] generalSkills) {
		this.generalSkills = generalSkills;
	}
	
	public void setGovernorSkills(Skill[] governorSkills) {
		this.governorSkills = governorSkills;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}

	public void setMaleInfo(GenderInfo maleInfo) {
		this.maleInfo = maleInfo;
	}

	public void setTalentsCount(int talentsCount) {
		this.talentsCount = talentsCount;
	}
	
	/**
	 * Each name part and image is an array of id and name choices; gender is a plain int.
	 */
	public static class GenderInfo implements Serializable {

        private static final long serialVersionUID = -4332698662635526499L;
        private PersonalityComponent[] firstName;
		private int gender;
		private PersonalityComponent[] lastName;
		private PersonalityComponent[] images;

		public PersonalityComponent[] getFirstName() {
			return firstName;
		}

		public PersonalityComponent[] getImages() {
			return images;
		}

		public PersonalityComponent[] getLastName() {
			return lastName;
		}

		public void setFirstName(PersonalityComponent[] firstName) {
			this.firstName = firstName;
		}

		public void setGender(int gender) {
			this.gender = gender;
		}

		public void setImages(PersonalityComponent[] images) {
			this.images = images;
		}

		public void setLastName(PersonalityComponent[] lastName) {
			this.lastName = lastName;
		}
	}
	
	/**
	 * A selectable option pairing an int id with a name; it keeps default object equality, unlike
	 * Skill.
	 */
	public static class PersonalityComponent implements Serializable {

        private static final long serialVersionUID = 6097731702255161578L;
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
	
	public static class Skill implements Serializable {

        private static final long serialVersionUID = -3699861298831401113L;
        private String description;
		private int id;
		private int level;
		private String name;
		
		public String getDescription() {
			return description;
		}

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

		/**
		 * Equality uses only id: a Skill with id 7 and level 1 equals one with id 7 and level 3,
		 * so a HashSet keeps just the first; instanceof also lets subclasses match.
		 */
		@Override
		public boolean equals(Object other) {
			return other != null && other instanceof Skill && this.id == (((Skill) other).id);
		}

		/**
		 * Returning id keeps hashCode consistent with equals, since equal skills share an id.
		 */
		@Override
		public int hashCode() {
			return id;
		}
		
		public int getId() {
			return id;
		}
		
		public String getName() {
			return name;
		}
	}
}
