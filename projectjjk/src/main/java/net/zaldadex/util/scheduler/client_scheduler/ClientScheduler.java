package net.zaldadex.util.scheduler.client_scheduler;

import net.zaldadex.util.scheduler.Scheduler;

/**
 * Client twin of Scheduler: ProjectJJKClient ticks it at the start of every client tick, so its
 * tasks run on the client thread.
 */
public class ClientScheduler extends Scheduler {
}
