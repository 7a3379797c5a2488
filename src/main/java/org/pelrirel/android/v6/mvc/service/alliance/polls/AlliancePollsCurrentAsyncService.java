package org.pelrirel.android.v6.mvc.service.alliance.polls;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsCurrentTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface AlliancePollsCurrentAsyncService extends AsyncService {

    /**
     * One answer of a new poll, sent in the "items" array.
     */
    public static class Items implements Serializable {
        private String answer;

        public Items() {
        }

        public Items(String answer) {
            this.answer = answer;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }

    @ServiceMethod("40650")
    AlliancePollsCurrentTabEntity loadCurrentPolls();

    @ServiceMethod("40651")
    AlliancePollsCurrentTabEntity createPoll(@Param("question") String question, @Param("items") Items[] items, @Param("voteBy") int voteBy, @Param("duration") int duration);

    @ServiceMethod("40652")
    AlliancePollsCurrentTabEntity vote(@Param("answerId") Integer answerId);

    @ServiceMethod("40653")
    AlliancePollsCurrentTabEntity remove();
}
