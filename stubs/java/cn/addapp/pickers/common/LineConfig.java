// Stand-in for the android-pickers library: the divider-line style a picker is given (the platform NumberPicker wheels draw their own lines, so it holds nothing).
package cn.addapp.pickers.common;

public class LineConfig {
    public void setColor(int color) {
    }

    public void setAlpha(int alpha) {
    }
}
