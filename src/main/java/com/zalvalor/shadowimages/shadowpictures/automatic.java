/*
 * Holds a public long value and a public weblog reference.
 */
package com.zalvalor.shadowimages.shadowpictures;

public class automatic{
	
	public long countless;
	public weblog murali;
	
}
