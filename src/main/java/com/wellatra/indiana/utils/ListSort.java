/*
 * Sorts a list in place with Collections.sort, reading the named field from each element by
 * reflection. The values are compared as strings, Floats or Integers depending on the method. Any
 * exception while comparing, such as a missing field, a null value or a wrong type, is printed and
 * the pair is treated as equal.
 */
package com.wellatra.indiana.utils;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 公共排序类
 * 
 * @param <E>
 */
@SuppressWarnings("rawtypes")
public class ListSort<E> {
	/**
	 * <p>
	 * 列表排序
	 * </p>
	 * 
	 * @param list
	 * @param fieldName
	 * @param sort
	 *            正序:asc /倒序:desc
	 */
	@SuppressWarnings("unchecked")
	public void Sort(List<E> list, final String fieldName, final String sort) {
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {
				try {
					// getDeclaredField looks only at fields declared by o1's own class, not
					// inherited ones, and the same Field is then read from o2.
					Field declaredField = o1.getClass().getDeclaredField(fieldName);
					declaredField.setAccessible(true);
					E obj1 = (E) declaredField.get(o1);
					E obj2 = (E) declaredField.get(o2);
					// Compares the text forms, so numbers sort by their characters: "10" comes
					// before "9" in ascending order.
					int flag = obj1.toString().compareTo(obj2.toString());
					// Only the exact value "asc" gives ascending order and any other value
					// reverses it. A null sort raises an exception that is caught, so every pair
					// is treated as equal.
					if (sort.equals("asc")) {
						return flag;
					} else {
						return -flag;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return 0;
			}
		});
	}

	/**
	 * <p>
	 * 列表排序:根据Float类型排序
	 * </p>
	 * 
	 * @param list
	 * @param fieldName
	 * @param sort
	 *            正序:asc /倒序:desc
	 */
	@SuppressWarnings("unchecked")
	public void SortByFloat(List<E> list, final String fieldName, final String sort) {
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {
				try {
					Field declaredField = o1.getClass().getDeclaredField(fieldName);
					declaredField.setAccessible(true);
					E obj1 = (E) declaredField.get(o1);
					E obj2 = (E) declaredField.get(o2);
					// The field must hold a Float, and a float field is boxed by Field.get; any
					// other type fails the cast, and the pair then compares equal.
					int flag = ((Float) obj1).compareTo((Float) obj2);
					if (sort.equals("asc")) {
						return flag;
					} else {
						return -flag;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return 0;
			}
		});
	}

	/**
	 * <p>
	 * 列表排序:根据Integer类型排序
	 * </p>
	 * 
	 * @param list
	 * @param fieldName
	 * @param sort
	 *            正序:asc /倒序:desc
	 */
	@SuppressWarnings("unchecked")
	public void SortByInteger(List<E> list, final String fieldName, final String sort) {
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {
				try {
					Field declaredField = o1.getClass().getDeclaredField(fieldName);
					declaredField.setAccessible(true);
					E obj1 = (E) declaredField.get(o1);
					E obj2 = (E) declaredField.get(o2);
					// Works like SortByFloat, except that the field must hold an Integer.
					int flag = ((Integer) obj1).compareTo((Integer) obj2);
					if (sort.equals("asc")) {
						return flag;
					} else {
						return -flag;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return 0;
			}
		});
	}
}
