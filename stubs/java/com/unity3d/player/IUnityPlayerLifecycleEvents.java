// Stand-in for the Unity engine's player lifecycle callbacks: no engine runs here.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {

    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
