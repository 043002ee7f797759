/*
 * Process-wide registry of UI controllers keyed by identification, plus an unbounded FIFO queue of
 * tasks that TaskRunnable drains.
 */
package com.wellatra.seltelor.task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskManager {

    private static TaskManager instance;

    /**
     * Guarded by the synchronized methods; the blocking queue needs no lock of its own.
     */
    private final Map<String, IUIController> uiControllers = new HashMap<String, IUIController>();

    private final LinkedBlockingQueue<ITask> tasks = new LinkedBlockingQueue<ITask>();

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
            // A second controller with the same identification replaces the first.
            uiControllers.put(controller.getIdentification(), controller);
        }
    }

    public synchronized void unRegisterUIController(IUIController controller) {
        if (controller != null) {
            // Removes by identification, so it also drops a different controller registered later
            // under the same key.
            uiControllers.remove(controller.getIdentification());
        }
    }

    public synchronized IUIController getUIController(String identification) {
        if (identification == null) {
            return null;
        }
        return uiControllers.get(identification);
    }

    /**
     * null tasks are ignored; offer on an unbounded queue does not block.
     */
    public void addTask(ITask task) {
        if (task != null) {
            tasks.offer(task);
        }
    }

    ITask takeTask() throws InterruptedException {
        return tasks.take();
    }
}
