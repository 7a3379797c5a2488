/*
 * Builds the ask-a-player screen as a host with two tabs: AskPlayerFragment first, then
 * AskPlayerQuestionsFragment. Each tab button gets its label from the runtime type of its content,
 * and the screen title comes from help_ask_friend.
 */
package app.help.ui;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public class FriendQuestionsFragment extends TabHostFragment{
    @Override
    public TabAdapter createTabAdapter() {
        List<TabContent<? extends Serializable,? extends ViewController>> tabs = new ArrayList<>(2);
        tabs.add(new AskPlayerFragment());
        tabs.add(new AskPlayerQuestionsFragment());
        return new TabAdapter(tabs){
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> item) {
                String buttonText = null;
                // AskPlayerFragment gets the "my questions" label and AskPlayerQuestionsFragment
                // gets the general questions label. Content of any other type would pass null to
                // createTabButton.
                if(item instanceof AskPlayerFragment){
                    buttonText = getStringRes(R.string.help_my_questions);
                }
                if(item instanceof AskPlayerQuestionsFragment){
                    buttonText = getStringRes(R.string.help_questions);
                }
                return createTabButton(buttonText);
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.help_ask_friend);
    }
}
