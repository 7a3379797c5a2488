/*
 * Holds one loaded poll: its question, an int vote type and an array of answers, each with an id,
 * text, percent and vote count. Values pass through setters and getters unchanged, and the answers
 * array is stored and returned by reference.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.polls;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AlliancePollsSinglePollLoadEntity extends BaseEntity {

    /**
     * Fixed stream version for Java serialization; changing it breaks reading instances written
     * under the old value.
     */
    private static final long serialVersionUID = 4077870314521981522L;
    private AnswersItem[] answers;
    private String question;
    private int voteType;

    /**
     * Same fields as the AnswersItem nested in AlliancePollsCurrentTabEntity but a separate type,
     * so arrays of one cannot be assigned to the other without copying each field.
     */
    public static class AnswersItem implements Serializable {
        private static final long serialVersionUID = 4294822359363197254L;
        private int id;
        private String text;
        /**
         * Stored as given, not recomputed from voteCount, so the two can drift apart if only one
         * is updated.
         */
        private int percent;
        private int voteCount;

        public int getPercent() {
            return percent;
        }

        public int getVoteCount() {
            return voteCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setVoteCount(int voteCount) {
            this.voteCount = voteCount;
        }

        public String getText() {
            return text;
        }
    }

    public AnswersItem[] getAnswers() {
        return answers;
    }

    public String getQuestion() {
        return question;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setAnswers(AnswersItem[] answers) {
        this.answers = answers;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }
}
