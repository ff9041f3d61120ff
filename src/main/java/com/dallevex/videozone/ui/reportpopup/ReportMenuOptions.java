/*
 * Supplies the option lists for ReportMorePopup, built from a report label and a delete label read
 * from string resources.
 */
package com.dallevex.videozone.ui.reportpopup;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.R;

import java.util.Arrays;
import java.util.List;

public class ReportMenuOptions {
    /**
     * Both labels are resolved when the class is first loaded, so BaseApp.appContext must already
     * be set by then. MoreItemAdapter compares each row against deleteLabel.
     */
    public static String reportLabel = BaseApp.appContext.getString(R.string.report);
    public static String deleteLabel = BaseApp.appContext.getString(R.string.delete);


    /**
     * Each factory returns a new fixed-size list from Arrays.asList. reportOnly and reportOnlyAlt
     * return equal contents.
     */
    public static List<String> reportOnly() {
        String[] stringArray = {reportLabel};
        return Arrays.asList(stringArray);
    }

    public static List<String> reportOnlyAlt() {
        String[] stringArray = {reportLabel};
        return Arrays.asList(stringArray);
    }

    public static List<String> deleteOnly() {
        String[] stringArray = {deleteLabel};
        return Arrays.asList(stringArray);
    }

    public static List<String> reportAndDelete() {
        String[] stringArray = {reportLabel, deleteLabel};
        return Arrays.asList(stringArray);
    }

}
