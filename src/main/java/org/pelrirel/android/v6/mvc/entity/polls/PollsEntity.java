/*
 * Holds one poll payload as plain mutable state. The outer entity carries a button type, two
 * flags, a message and a nested Poll, and the Poll holds arrays of Answers and Results. Nothing is
 * computed or checked: each setter stores its argument and each getter returns it unchanged.
 * Fields never set read as the Java defaults, so ints are 0, booleans false and references null,
 * and callers must allow for a null poll, question or array.
 */
package org.pelrirel.android.v6.mvc.entity.polls;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PollsEntity extends BaseEntity {
    private static final long serialVersionUID = -8404800720848648973L;

    /**
     * Plain int with no range check here; it stays 0 until setButtonType is called.
     */
    private int buttonType;
    private boolean hasResults;
    private boolean isEmailConfirmed;
    private String message;
    private Poll poll;

    // GETTERS
    public int getButtonType() {
        return buttonType;
    }

    /**
     * Lacks a get or is prefix, so JavaBeans introspection will not report hasResults as a
     * readable property; callers must call it by name.
     */
    public boolean hasResults() {
        return hasResults;
    }

    public boolean isEmailConfirmed() {
        return isEmailConfirmed;
    }

    public String getMessage() {
        return message;
    }

    public Poll getPoll() {
        return poll;
    }

    // SETTERS
    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    /**
     * The parameter name differs from the field, but the value is stored as given into hasResults.
     */
    public void setHasResults(boolean isHasResults) {
        this.hasResults = isHasResults;
    }

    public void setEmailConfirmed(boolean isEmailConfirmed) {
        this.isEmailConfirmed = isEmailConfirmed;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the reference itself, so later changes to the passed Poll show through getPoll; null
     * is accepted and getPoll then returns null.
     */
    public void setPoll(Poll poll) {
        this.poll = poll;
    }

    // EMBEDDED CLASSES

    public static class Poll implements Serializable {
        /**
         * Pinned so that serialized Poll data stays readable; changing it makes deserializing data
         * written under the old value throw InvalidClassException.
         */
        private static final long serialVersionUID = 5680770477733013914L;
        /**
         * Both array fields hold whatever array the setter received, null included, with no copy,
         * so a caller that keeps the array and edits it changes this Poll too.
         */
        private Answers[] answers;
        private int answersType;
        /**
         * Only stored; nothing in this class applies this limit to any text.
         */
        private int openPollMaxSymbols;
        private String question;
        /**
         * Results and answers are independent arrays; this code links neither to the other by
         * index or id, and their lengths may differ.
         */
        private Results[] results;
        /**
         * Reward amounts are plain ints with no sign check, so a negative value is kept as given.
         */
        private int rewardDiamond;
        private int rewardGold;
        private int id;
        private int type;

        public Answers[] getAnswers() {
            return answers;
        }

        public int getAnswersType() {
            return answersType;
        }

        public int getOpenPollMaxSymbols() {
            return openPollMaxSymbols;
        }

        public String getQuestion() {
            return question;
        }

        public Results[] getResults() {
            return results;
        }

        public int getRewardDiamond() {
            return rewardDiamond;
        }

        public int getRewardGold() {
            return rewardGold;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setAnswers(Answers[] answers) {
            this.answers = answers;
        }

        public void setAnswersType(int answersType) {
            this.answersType = answersType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOpenPollMaxSymbols(int openPollMaxSymbols) {
            this.openPollMaxSymbols = openPollMaxSymbols;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setResults(Results[] results) {
            this.results = results;
        }

        public void setRewardDiamond(int rewardDiamond) {
            this.rewardDiamond = rewardDiamond;
        }

        public void setRewardGold(int rewardGold) {
            this.rewardGold = rewardGold;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Pairs a text with an int value; they read as null and 0 until set, and the fields are
         * never checked against each other.
         */
        public static class Results implements Serializable {
            private static final long serialVersionUID = 997952565749104433L;
            private String text;
            private int value;

            public int getValue() {
                return value;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public String getText() {
                return text;
            }
        }

        /**
         * Answer entry keyed by an int id; nothing enforces unique ids across the answers array,
         * so duplicates are stored as given.
         */
        public static class Answers implements Serializable {
            private static final long serialVersionUID = 6277327048788714476L;
            private int id;
            private String text;

            public void setId(int id) {
                this.id = id;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getId() {
                return id;
            }

            public String getText() {
                return text;
            }
        }
    }
}
