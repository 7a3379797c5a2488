/*
 * Two-level FAQ data: the entity holds an array of Category, each Category holds a category name
 * and an array of Question, and each Question holds question text, answer text and an int id.
 * Arrays are stored and returned by reference, so editing a returned array edits this entity.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class FAQEntity extends BaseEntity {
	/**
	 * Each class here fixes its serialVersionUID, so Java serialization compares this value rather
	 * than one computed from the class layout.
	 */
	private static final long serialVersionUID = -2942195373946012098L;
	private Category[] categories;

	public Category[] getCategories() {
		return categories;
	}

	public void setCategories(Category[] categories) {
		this.categories = categories;
	}

	/**
	 * Static nested, so a Category can be created and serialized without any enclosing FAQEntity
	 * instance.
	 */
	public static class Category implements Serializable {
		private static final long serialVersionUID = -5726177668785934258L;
		private String category;
		private Question[] questions;

		public String getCategory() {
			return category;
		}

		public Question[] getQuestions() {
			return questions;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public void setQuestions(Question[] questions) {
			this.questions = questions;
		}
	}

	public static class Question implements Serializable {
		private static final long serialVersionUID = -632814651442565067L;
		private String answer;
		private int id;
		private String question;

		public String getAnswer() {
			return answer;
		}

		public String getQuestion() {
			return question;
		}

		public void setAnswer(String answer) {
			this.answer = answer;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setQuestion(String question) {
			this.question = question;
		}
	}
}
