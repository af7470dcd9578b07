/*
 * Carries one int, card_red_type, in a Serializable object; the no-arg form leaves it 0.
 */
package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 周表项目刷新
 */

public class CardRefreshModel implements Serializable {
    public int card_red_type;

    public CardRefreshModel(int card_red_type){
        this.card_red_type = card_red_type;
    }

    public CardRefreshModel(){}

}
