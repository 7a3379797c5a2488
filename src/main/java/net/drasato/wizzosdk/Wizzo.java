/*
 * A lazy singleton that forwards campaign names to the Wappier singleton, which getInstance
 * re-reads on each call; it must run before setCampaign.
 */
package net.drasato.wizzosdk;

import sdk.wappier.com.Wappier;

public class Wizzo {

    public static Wizzo instance;
    public static Wappier sWappier ;


    public static Wizzo getInstance() {

        sWappier = Wappier.getInstance();
        if ( instance == null ) {
            instance = new Wizzo();
        }

        return instance;
    }

    public void setCampaign(String campaign){
        sWappier.setCampaign(campaign);
    }

}
