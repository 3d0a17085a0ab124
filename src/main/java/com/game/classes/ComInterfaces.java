package com.game.classes;

/**
 * Callbacks between screens and the shared base screen.
 */
public interface ComInterfaces {

    /**
     * Called with the name of a permission once it has been granted, so the screen can carry out
     * the action that needed it.
     */
    interface ActivityActionLister {
        void InvokeRequiredMethod(String PermissionName);
    }
}
