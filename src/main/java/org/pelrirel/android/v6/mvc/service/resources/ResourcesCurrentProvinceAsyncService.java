/*
 * Declares the current province calls: load, paging with loadPrevius and loadNext, and hiring
 * workers, all returning ResourcesCurrentProvinceEntity. Hiring sends a WorkersParam holding one
 * count per resource under the key workers.
 */
package org.pelrirel.android.v6.mvc.service.resources;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.resources.ResourcesCurrentProvinceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * The Interface ResourcesCurrentProvinceAsyncService.
 */
public abstract interface ResourcesCurrentProvinceAsyncService extends AsyncService {

    /**
     * Load current province.
     *
     */
    @ServiceMethod("701")
    ResourcesCurrentProvinceEntity load();

    /**
     * loadPrevius and loadNext share code 9999 and differ only in that loadPrevius sends its key
     * under to.
     */
    @ServiceMethod("9999")
    ResourcesCurrentProvinceEntity loadPrevius(@Param("to") String key);

    @ServiceMethod("9999")
    ResourcesCurrentProvinceEntity loadNext();

    /**
     * Hire workers.
     *
     * @param hire the hire
     */
    @ServiceMethod("702")
    ResourcesCurrentProvinceEntity hire(@Param("workers") WorkersParam hire);

    /**
     * Implements Serializable with a fixed serialVersionUID. Its public fields can also be reached
     * through getters and setters, and both ways read and write the same values.
     */
    public static class WorkersParam implements Serializable {
        private static final long serialVersionUID = -5640364634389306638L;
        public int wood;
        public int iron;
        public int stone;

        /**
         * Arguments come in wood, iron, stone order; swapping them would put workers on the wrong
         * resource.
         */
        public WorkersParam(int wood, int iron, int stone) {
            super();
            this.wood = wood;
            this.iron = iron;
            this.stone = stone;
        }

        public int getIron() {
            return iron;
        }

        public int getStone() {
            return stone;
        }

        public int getWood() {
            return wood;
        }

        public void setIron(int iron) {
            this.iron = iron;
        }

        public void setStone(int stone) {
            this.stone = stone;
        }

        public void setWood(int wood) {
            this.wood = wood;
        }

    }
}
