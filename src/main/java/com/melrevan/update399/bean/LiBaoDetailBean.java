package com.melrevan.update399.bean;

/**
 * A gift bag's detail: the gift plus its numbered usage steps.
 */
public class LiBaoDetailBean extends LiBaoBean {
    private String[] guide;

    public String[] getGuide() {
        return guide;
    }
}
