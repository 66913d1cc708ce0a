/*
 * Sets up the jump-and-run plugin and holds the state its sign listeners read. onEnable opens the
 * daten store, writes missing reward settings to config.yml, copies them into itemID and amount,
 * and registers four sign listeners that all share this instance. The /JnR setspawn command saves
 * the sender's block position under the key DieLocation, and the listeners read that key back
 * through transformLocation to teleport finishers. Both converters must therefore agree on the map
 * keys world, x, y and z.
 */
package Evsavex;

import java.util.LinkedHashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class JnRMain extends JavaPlugin {

		/**
		 * Keeps only the world name and whole block coordinates: a position of x=10.7, y=64.2,
		 * z=-3.4 is stored as 10, 64, -4, and yaw, pitch and the fraction within the block are
		 * dropped.
		 */
		public LinkedHashMap<String, Object> transformLocation(Location loc) {
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("world", loc.getWorld().getName());
			map.put("x", loc.getBlockX());
			map.put("y", loc.getBlockY());
			map.put("z", loc.getBlockZ());
			return map;
		}

		/**
		 * Reverses the map form above. Each coordinate is cast to Integer, so the map must hold
		 * Integer values under x, y and z, and the world is looked up by name on this server.
		 */
		public Location transformLocation(LinkedHashMap<String, Object> map) {
			String world = (String) map.get("world");
			int x = (Integer) map.get("x");
			int y = (Integer) map.get("y");
			int z = (Integer) map.get("z");
			return new Location(getServer().getWorld(world), x, y, z);
		}

	  public ChatColor red = ChatColor.RED;
	  public ChatColor yellow = ChatColor.YELLOW;
	  public ChatColor bold = ChatColor.BOLD;
	  public ChatColor blue = ChatColor.BLUE;
	  public ChatColor aqua = ChatColor.AQUA;
	  /**
	   * Reward item id and stack size; they stay 0 until onEnable reads them from the config.
	   */
	  public int itemID = 0;
	  public int amount = 0;
	  public int delay = 0;
	  public String player;
	  public BlaDB daten;
	  public Location location;

	  public void onEnable() {
	    // daten is created before the listeners are registered because every listener reads
	    // plugin.daten when a sign is clicked.
	    this.daten = 
	      new BlaDB("MeineDaten", 
	      getDataFolder().toString());
	    getConfig().options().header("Plugin coded by ExampleDev. // plugins.example");
	    // A default is written only when its key is absent, so values an admin has already set
	    // survive a restart.
	    if (getConfig().get("Item.ItemID") == null) {
	      getConfig().set("Item.ItemID", 264);
	    }
	    if (getConfig().get("Item.Amount") == null) {
	      getConfig().set("Item.Amount", 1);
	    }
	    saveConfig();
	    this.itemID = getConfig().getInt("Item.ItemID", 264);
	    this.amount = getConfig().getInt("Item.Amount", 1);
	    // All four listeners get this same instance and read itemID, amount and daten from it at
	    // click time.
	    getServer().getPluginManager().registerEvents(
	      new SignListener(this), this);
	    getServer().getPluginManager().registerEvents(
	      new SignListener2(this), this);
	    getServer().getPluginManager().registerEvents(
	      new SignListener3(this), this);
	    getServer().getPluginManager().registerEvents(
	      new SignListener4(this), this);
	    System.out.println(
	      "[JnR] Enabled. Coded by ExampleDev");
	  }

	  public void onDisable() {
	    System.out.println(
	      "[JnR] Disabled. Coded by ExampleDev");
	  }

	  /**
	   * Only players are served. No argument prints the title and a hint, help lists setspawn, and
	   * setspawn needs JnR.admin. The no-argument path has no return of its own, so it reaches the
	   * final return false, as unknown arguments do.
	   */
	  @SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
	    Player player = (sender instanceof Player) ? (Player)sender : null;
	    if ((sender instanceof Player)) {
	      if (cmd.getName().equalsIgnoreCase("JnR")) {
	        if (args.length == 0) {
	          sender.sendMessage(this.yellow + 
	            "[ " + this.aqua + this.bold + 
	            "JUMP" + this.red + this.bold + 
	            "n" + this.aqua + this.bold + 
	            "RUN " + this.yellow + this.bold + 
	            "]");

	          sender.sendMessage(this.yellow + 
	            "/JnR help " + this.aqua + 
	            "= See all Commands.");
	        }
	        else {
	          if (args[0]
	            .equalsIgnoreCase("help")) {
	            sender.sendMessage(this.yellow + 
	              "[ " + this.aqua + this.bold + "JUMP" + 
	              this.red + this.bold + "n" + 
	              this.aqua + this.bold + "RUN " + 
	              this.yellow + this.bold + 
	              "]");

	            sender.sendMessage(this.yellow + 
	              "/JnR setspawn " + this.aqua + 
	              "= SetSpawn-Point. Just for Admins with:");
	            sender.sendMessage(
	              this.red + "JnR.admin");
	            sender.sendMessage(ChatColor.AQUA + 
	              "Coded by ExampleDev");
	            return true;
	          }if (args[0]
	            .equalsIgnoreCase("setspawn")) {
	            if (sender.hasPermission(
	              "JnR.admin"))
	            {
	            	// player is non-null here, because the outer check proved the sender is a
	            	// Player.
	            	this.daten.setValue("DieLocation", transformLocation(player.getLocation()));
                            sender.sendMessage(ChatColor.RED + "SpawnPoint set.");
	              return true;
	            }

	            sender.sendMessage(this.red + "You dont have Permissions.");
	            return true;
	          }
	        }
	      }
	    }
	    else {
	      System.out.println("Just Ingame");
	      return true;
	    }
	    return false;
	  }
	}
