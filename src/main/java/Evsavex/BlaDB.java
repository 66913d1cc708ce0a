/*
 * Keeps a string-keyed map of objects in memory and mirrors it to folder/name.db with Java
 * serialization. The constructor loads any existing file, getValue reads only the in-memory map,
 * and each setValue rewrites the whole map to disk.
 */
package Evsavex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;

public class BlaDB {

	  private HashMap<String, Object> values = new HashMap<String, Object>();
	  private File file;

	  @SuppressWarnings("unchecked")
	  public BlaDB(String name, String folder) {
	    new File(folder).mkdirs();
	    this.file = new File(folder, name + ".db");
	    if (this.file.exists()) {
	      // A file that cannot be read or deserialized stops construction instead of starting
	      // empty, so a later setValue cannot overwrite it.
	      try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(this.file))) {
	        this.values = (HashMap<String, Object>) in.readObject();
	      } catch (IOException | ClassNotFoundException e) {
	        throw new IllegalStateException("Cannot read " + this.file + "; it is left as it is", e);
	      }
	    }
	  }

	  public Object getValue(String key) {
	    return this.values.get(key);
	  }

	  public void setValue(String key, Object value) {
	    // The map is updated first, so after a failed write it still holds the new value while the
	    // file keeps the old one.
	    this.values.put(key, value);
	    // Writing to a sibling .tmp file and then moving it over the .db keeps the previous store
	    // whole if serialization fails partway.
	    File written = new File(this.file.getPath() + ".tmp");
	    try {
	      try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(written))) {
	        out.writeObject(this.values);
	      }
	      Files.move(written.toPath(), this.file.toPath(), StandardCopyOption.REPLACE_EXISTING);
	    } catch (IOException e) {
	      throw new UncheckedIOException("Cannot write " + this.file, e);
	    }
	  }
	}
