package Evsavex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class BlaDB {

	  private HashMap<String, Object> values = new HashMap<String, Object>();
	  private File file;

	  @SuppressWarnings("unchecked")
	  public BlaDB(String name, String folder) {
	    new File(folder).mkdirs();
	    this.file = new File(folder, name + ".db");
	    if (this.file.exists()) {
	      try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(this.file))) {
	        this.values = (HashMap<String, Object>) in.readObject();
	      } catch (IOException | ClassNotFoundException e) {
	        e.printStackTrace();
	      }
	    }
	  }

	  public Object getValue(String key) {
	    return this.values.get(key);
	  }

	  public void setValue(String key, Object value) {
	    this.values.put(key, value);
	    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(this.file))) {
	      out.writeObject(this.values);
	    } catch (IOException e) {
	      e.printStackTrace();
	    }
	  }
	}
