// Stand-in for CircleDialog 2.x's TitleParams (not served by any registry).
package com.mylhyl.circledialog.params;

/**
 * Settings of the title.
 */
public class TitleParams {
    public String text;
}
