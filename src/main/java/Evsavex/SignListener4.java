/*
 * Serves course signs whose first line contains [JnR] and whose second line contains 4. New signs
 * are recoloured for JnR.create holders and broken for other writers. Unlike the other three
 * listeners, it resolves the sign first and then tests block state, action and both lines in one
 * condition. A match messages the player, teleports them to the DieLocation spawn if set, and adds
 * the configured item stack. Non-ops are then blocked on number-4 signs for a day.
 */
package Evsavex;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SignListener4 implements Listener {

	public ChatColor red = ChatColor.RED;
  public ChatColor yellow = ChatColor.YELLOW;
  public ChatColor bold = ChatColor.BOLD;
  public ChatColor blue = ChatColor.BLUE;
  public ChatColor aqua = ChatColor.AQUA;
  /**
   * In-memory cooldown names for number-4 signs only.
   */
  private LinkedList<String> click = new LinkedList<String>();

  public JnRMain plugin;

  public SignListener4(JnRMain plugin) {
    this.plugin = plugin;
  }

  /**
   * Recoloured lines still contain [JnR] and 4, so the click test below accepts them. A second
   * line such as 14 also matches the number-1 listener.
   */
  @EventHandler(priority=EventPriority.NORMAL)
  public void onSignCreateEvent(SignChangeEvent event) {
    Player player = event.getPlayer();
    if (event.getPlayer().hasPermission("JnR.create")) { if ((event.getLine(0).contains("[JnR]")) && (event.getLine(1).contains("4"))) {
        event.setLine(0, ChatColor.BLUE + "[JnR]");
        event.setLine(1, ChatColor.GREEN + "4");
        event.getPlayer().sendMessage(
          ChatColor.GREEN + "Successful created.");
      }
    } else if ((event.getLine(0).contains("[JnR]")) && (event.getLine(1).contains("4"))) {
	      player.sendMessage(ChatColor.RED + "You dont have Permissions.");
	      event.getBlock().breakNaturally();
	      return; }  }

  @EventHandler
  public void onPlayerInteractEvent4(PlayerInteractEvent event)
  {
    // All exceptions are dropped, so a click on air, where getClickedBlock is null, fails at the
    // next line and does nothing.
    try {
      Sign sign = null;
      // The sign is read before the action is known, so left-clicks also reach this cast; the
      // combined condition below then rejects them.
      if ((event.getClickedBlock().getType() == Material.SIGN_POST) || 
              (event.getClickedBlock().getType() == Material.WALL_SIGN)) {
              sign = (Sign)
                event.getClickedBlock().getState(); }
      // The && chain stops at the first false term, so sign.getLine is never called while sign is
      // null.
      if (((event.getClickedBlock().getState() instanceof Sign)) &&
    	(event.getAction().equals(Action.RIGHT_CLICK_BLOCK))  &&
    	(sign != null) &&
    	(sign.getLine(0).contains("[JnR]"))&&
    	(sign.getLine(1).contains("4"))) {
        // Operators are rewarded every time without entering click.
        if (event.getPlayer().isOp())
        {
	        event.getPlayer().sendMessage(
	          ChatColor.YELLOW + "You finished the" + this.aqua + 
	          this.bold + " JUMP" + this.red + this.bold + "n" + this.aqua + 
	          this.bold + "RUN ");
	        if (plugin.daten.getValue("DieLocation") == null)
		      {
		      	event.getPlayer().sendMessage(red + "No Location found!");
		      }
	        else
		      {
		     	event.getPlayer().teleport(plugin.transformLocation((LinkedHashMap<String, Object>) plugin.daten.getValue("DieLocation")));
		      }
	        // The reward stack is given whether or not a spawn exists.
	        event.getPlayer().getInventory().addItem(
	          new ItemStack[] { 
	          new ItemStack(
	          plugin.itemID, 
	          plugin.amount) });

	        event.getPlayer().updateInventory();
        }
        else if (this.click.contains(event.getPlayer().getName())) {
	          event.getPlayer().sendMessage(
	        		  ChatColor.RED + 
	            "You can just click all " + ChatColor.GRAY + "24 Hours.");
	        }
	        else {
	          String p = event.getPlayer().getName();
	          this.click.add(p);
	          // 1728000 ticks is 86400 seconds at 20 ticks per second, so the name leaves click
	          // one day later unless the server stops first.
	          this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(
	            this.plugin, new Runnable()
	            {
	              @SuppressWarnings("null")
				public void run() {
	                SignListener4.this.click.remove(p);
	              }
	            }
	            , 1728000L);
	          event.getPlayer().sendMessage(
	        		  ChatColor.YELLOW + "You finished the" + this.aqua + 
			          this.bold + " JUMP" + this.red + this.bold + "n" + this.aqua + 
			          this.bold + "RUN ");
			        if (plugin.daten.getValue("DieLocation") == null)
				      {
				      	event.getPlayer().sendMessage(red + "No Location found!");
				      }
			        else
				      {
				     	event.getPlayer().teleport(plugin.transformLocation((LinkedHashMap<String, Object>) plugin.daten.getValue("DieLocation")));
				      }
			        event.getPlayer().getInventory().addItem(
			          new ItemStack[] { 
			          new ItemStack(
			          this.plugin.itemID, 
			          this.plugin.amount) });
			        event.getPlayer().updateInventory();
	        }
      }
    }
    catch (Exception e)
    {
    }
  }
}
