/*
 * Declares a callback with a no-argument last() and an onUpdate that receives the UpdateBean.
 */
package com.melrevan.update399.user.update;

import com.melrevan.update399.bean.UpdateBean;

public interface UpdateCallback {
    void last();

    void onUpdate(UpdateBean bean);
}
