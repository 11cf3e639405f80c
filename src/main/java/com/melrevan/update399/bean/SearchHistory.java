/*
 * Persists search entries through ActiveAndroid: the Model superclass supplies storage.
 * Annotations map the class to table SearchHistory, with searchName stored in column key and time
 * stored in column time.
 */
package com.melrevan.update399.bean;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "SearchHistory")
public class SearchHistory extends Model {
    @Column(name = "key")
    private String searchName;
    @Column(name = "time")
    private long time;

    public String getSearchName() {
        return searchName;
    }

    public long getTime() {
        return time;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
