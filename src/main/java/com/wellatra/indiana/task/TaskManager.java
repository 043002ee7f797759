/*
 * A process-wide registry, created lazily, that maps identification strings to IUIController
 * instances; each method is synchronized on the single instance, and getInstance on the class.
 */
package com.wellatra.indiana.task;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages register here under their identification, so that a reply can find the page still open.
 */
public class TaskManager {

    private static TaskManager instance;

    /**
     * Holds one controller per identification: registering another with the same id replaces the
     * first, and unregistering removes by id alone.
     */
    private final Map<String, IUIController> uiControllers = new HashMap<String, IUIController>();

    private TaskManager() {
    }

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public synchronized void registerUIController(IUIController controller) {
        if (controller != null) {
            uiControllers.put(controller.getIdentification(), controller);
        }
    }

    public synchronized void unRegisterUIController(IUIController controller) {
        if (controller != null) {
            uiControllers.remove(controller.getIdentification());
        }
    }

    public synchronized IUIController getUIController(String identification) {
        // A null id returns null without touching the map.
        if (identification == null) {
            return null;
        }
        return uiControllers.get(identification);
    }
}
