// Stand-in for the Minecraft server's entity behind a CraftEntity: its NoAI flag, written to and read from NBT.
package net.minecraft.server.v1_8_R3;

public class Entity
{
	public boolean noAI;

	public NBTTagCompound getNBTTag()
	{
		return null;
	}

	public void c(NBTTagCompound tag)
	{
		tag.setInt("NoAI", noAI ? 1 : 0);
	}

	public void f(NBTTagCompound tag)
	{
		noAI = tag.getInt("NoAI") != 0;
	}
}
