/*
 * Declares the server calls for transferring diamonds and items: loading the get and send screens,
 * then getting or sending. getDiamonds and sendDiamonds take the same realmId, sentDiamonds and
 * list of Items and differ only in their ids, 48050 and 48052. Every call returns
 * DiamondsTransferEntity.
 */
package org.pelrirel.android.v6.mvc.service.premium.diamonds.transfer;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.DiamondsTransferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of this screen family. Each call posts its method id and arguments, and the
 * parsed entity goes to the callback.
 */
public interface DiamondsTransferAsyncService extends AsyncService {

    /**
     * One item type and count picked for a transfer.
     */
    public static class Items implements Serializable {
        /**
         * An int code for the item type. No constructor is declared, so a new Items starts with 0
         * here and in itemCount, and with null in itemQuantity, until the setters run.
         */
        private int type;
        private int itemCount;
        /**
         * itemCount is an int while itemQuantity is a String. The two are set separately, and
         * nothing here keeps them in step.
         */
        private String itemQuantity;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public String getItemQuantity() {
            return itemQuantity;
        }

        public void setItemQuantity(String itemQuantity) {
            this.itemQuantity = itemQuantity;
        }
    }

    /**
     * sentItems is an ArrayList of the Serializable Items holder above, while realmId and
     * sentDiamonds are plain ints.
     */
    @ServiceMethod("48050")
    DiamondsTransferEntity getDiamonds(@Param("realmId") int realmId, @Param("sentDiamonds") int sentDiamonds, @Param("sentItems") ArrayList<Items> sentItems);

    /**
     * Takes no arguments, like loadSend, so the two load calls differ only in id.
     */
    @ServiceMethod("48051")
    DiamondsTransferEntity loadGet();

    @ServiceMethod("48052")
    DiamondsTransferEntity sendDiamonds(@Param("realmId") int realmId, @Param("sentDiamonds") int sentDiamonds, @Param("sentItems") ArrayList<Items> sentItems);

    @ServiceMethod("48053")
    DiamondsTransferEntity loadSend();
}
