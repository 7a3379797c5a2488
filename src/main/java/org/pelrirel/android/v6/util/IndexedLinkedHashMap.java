/*
 * A LinkedHashMap with Integer keys that also appends each inserted key to keysList, so values can
 * be fetched by their insertion position. Both put and addEntry append even when the key is
 * already present. A key that is put twice therefore appears twice in the list, and indexOfKey
 * returns its first position.
 */
package org.pelrirel.android.v6.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * @param <V>
 *            Value Object
 * @param <I>
 *            Index Object
 * 
 */
public class IndexedLinkedHashMap<I extends Integer, V> extends LinkedHashMap {

	private static final long serialVersionUID = 7885476824402398416L;
	public ArrayList<Integer> keysList;
	
	public IndexedLinkedHashMap(){
		keysList = new ArrayList<Integer>();
	}
	
	public Integer indexOfKey(int key) {		 
        return keysList.indexOf(key);
    }
	
    public V addEntry(Integer key, V value) {
		super.put(key, value);
		keysList.add(key);		
		return null;
	}
    
    /**
     * An index at or past the end returns null. A negative index throws from ArrayList.get.
     */
    public V getValueAt(int index){
    	if (keysList !=null && keysList.size() > index){
    		return (V) this.get(keysList.get(index));
    	}else{
    		return null;
    	}
    }
    
    @Override
	public Object put(Object key, Object value) {
    	Integer i = (Integer) key;
		super.put(i, (V)value);
		keysList.add(i);
		// Returns null rather than the value that was replaced.
		return null;
	}

}
