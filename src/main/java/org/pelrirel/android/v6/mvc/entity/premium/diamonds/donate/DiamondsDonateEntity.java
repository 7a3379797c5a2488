/*
 * Holds what a diamond-donation screen needs: the diamonds the player has and the national teams
 * that can be picked as recipients. Each team is a small serializable id and name pair.
 */
package org.pelrirel.android.v6.mvc.entity.premium.diamonds.donate;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class DiamondsDonateEntity extends BaseEntity {

	private static final long serialVersionUID = 2595249475562841733L;
	private int availableDiamonds;
	/**
	 * Null until setNationalTeams runs. The getter returns the array itself, not a copy.
	 */
	private NationalTeamsItem[] nationalTeams;

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public NationalTeamsItem[] getNationalTeams() {
        return nationalTeams;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public void setNationalTeams(NationalTeamsItem[] nationalTeams) {
        this.nationalTeams = nationalTeams;
    }

    /**
     * Serializable, so it can be written by Java serialization together with the array that holds
     * it.
     */
    public static class NationalTeamsItem implements Serializable {
		private static final long serialVersionUID = -9019148741737219222L;
		private int id;
		private String name;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
