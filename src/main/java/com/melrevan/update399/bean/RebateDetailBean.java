/*
 * Pairs one GameInfoBean with one RebateBean. Both are held by reference and are null until set.
 */
package com.melrevan.update399.bean;

public class RebateDetailBean {
    private GameInfoBean game;
    private RebateBean rebate;

    public GameInfoBean getGame() {
        return game;
    }

    public RebateBean getRebate() {
        return rebate;
    }

    public void setGame(GameInfoBean game) {
        this.game = game;
    }

    public void setRebate(RebateBean rebate) {
        this.rebate = rebate;
    }
}
