/*
 * Holds profiles by name: createProfile replaces any profile already stored under that name,
 * getProfile returns null for an unknown name, and getProfiles hands out the live map.
 */
package com.calmerel.game.gridpuzzle.profile.structure;

import java.util.HashMap;

public class Profiles {
	HashMap<String, Profile> profiles = new HashMap<String, Profile>();
	
	public HashMap<String, Profile> getProfiles() {
		return profiles;
	}
	public Profile getProfile(String profileName) {
		return profiles.get(profileName);
	}
	public void createProfile(String profileName) {
		profiles.put(profileName, new Profile(0));
	}
	
	public void removeProfile(String profileName) {
		profiles.remove(profileName);
	}
	
}
