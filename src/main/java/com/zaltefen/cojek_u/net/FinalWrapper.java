/*
 * Immutable holder whose final field lets RetrofitClient publish its singleton across threads.
 */
package com.zaltefen.cojek_u.net;

public class FinalWrapper<T> 
{
  	 public final T value;
  		
  	 public FinalWrapper(T value)
  	 {
	     this.value = value;
	 }
}
