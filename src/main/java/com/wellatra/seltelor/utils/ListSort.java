/*
 * Sorts a list in place by the value of a named no-argument getter. The getter is looked up by
 * reflection on each element's runtime class and called on every comparison. Sort compares the
 * values as strings, SortByFloat parses them as float and SortByInteger parses them as int.
 * Passing "desc" reverses the order, and any other value, including null, sorts ascending. Any
 * failure inside a comparison is printed, and that pair counts as equal.
 */
package com.wellatra.seltelor.utils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListSort<E>{
	/**
	 * In ascending order, a null value sorts before a non-null one and two nulls tie. The desc
	 * branch calls toString on both values, so a null there throws and the pair counts as equal.
	 * Strings compare by char code, so "10" sorts before "9".
	 */
	public void Sort(List<E> list, final String method, final String sort)
	{
	   Collections.sort(list, new Comparator<Object>() {

		@Override
		public int compare(Object a, Object b) {
	    	int ret = 0;
	        try
	        {
	            // The getter is looked up on every call and must be public with no parameters. For
	            // example, a misspelled name throws NoSuchMethodException, and the pair then
	            // compares as equal.
	            Method m1 = ((E)a).getClass().getMethod(method, null);
	            Method m2 = ((E)b).getClass().getMethod(method, null);
	            if(sort != null && "desc".equals(sort))//倒序
	            	ret = m2.invoke(((E)b), null).toString().compareTo(m1.invoke(((E)a), null).toString());
	            else//正序
	            {

	            	Object aMd = m1.invoke(((E)a), null);
	            	Object bMd = m2.invoke(((E)b), null);
					if (aMd !=null && bMd != null) {
						String aStr = aMd.toString();
						String bStr = bMd.toString();
						ret = aStr.compareTo(bStr);
					}else if(aMd !=null){
						ret = 1;
					}else if (bMd != null){
						ret = -1;
					}
	            }
	        }catch(Exception e){
	        	e.printStackTrace();
	        }
	        return ret;

		}
	   });
	}
	/**
	 * Each value is parsed with Float.parseFloat from its toString. For example, "9" and "10"
	 * become 9.0 and 10.0, so ascending puts "9" first, unlike Sort. A value that fails to parse
	 * makes that pair compare as equal.
	 */
	public void SortByFloat(List<E> list, final String method, final String sort)
	{
	   Collections.sort(list, new Comparator<Object>() {

		@Override
		public int compare(Object a, Object b) {
	    	int ret = 0;
	        try
	        {
	            Method m1 = ((E)a).getClass().getMethod(method, null);
	            Method m2 = ((E)b).getClass().getMethod(method, null);
	            if(sort != null && "desc".equals(sort))//倒序
	            	ret = Float.compare(Float.parseFloat(m2.invoke(((E)b), null).toString()), Float.parseFloat(m1.invoke(((E)a), null).toString()));
	            else//正序
	            	ret = Float.compare(Float.parseFloat(m1.invoke(((E)a), null).toString()), Float.parseFloat(m2.invoke(((E)b), null).toString()));
	        }catch(Exception e){
	        	e.printStackTrace();
	        }
	        return ret;

		}
	   });
	}

	/**
	 * Works like SortByFloat but uses Integer.parseInt, so a value such as "1.5" fails to parse
	 * and that pair compares as equal.
	 */
	public void SortByInteger(List<E> list, final String method, final String sort)
	{
		Collections.sort(list, new Comparator<Object>() {

			@Override
			public int compare(Object a, Object b) {
				int ret = 0;
				try
				{
					Method m1 = ((E)a).getClass().getMethod(method, null);
					Method m2 = ((E)b).getClass().getMethod(method, null);
					if(sort != null && "desc".equals(sort))//倒序
						ret = Integer.compare(Integer.parseInt(m2.invoke(((E)b), null).toString()), Integer.parseInt(m1.invoke(((E)a), null).toString()));
					else//正序
						ret = Integer.compare(Integer.parseInt(m1.invoke(((E)a), null).toString()), Integer.parseInt(m2.invoke(((E)b), null).toString()));
				}catch(Exception e){
					e.printStackTrace();
				}
				return ret;

			}
		});
	}
}
