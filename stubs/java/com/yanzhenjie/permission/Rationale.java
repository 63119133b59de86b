// Stand-in for the AndPermission library: a paused permission request that goes on when resumed.
package com.yanzhenjie.permission;

public interface Rationale {
    void resume();
}
