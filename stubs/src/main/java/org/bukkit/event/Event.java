// Stand-in for Bukkit's Event and Cancellable: the cancelled flag the stand-in events share.
package org.bukkit.event;

public abstract class Event
{
	private boolean cancelled;

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
