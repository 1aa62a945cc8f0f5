/*
 * Holds one advert's image links, owner, timestamp and contacts; every field defaults to an empty
 * string, so it can be built with no arguments.
 */
package com.lornevik.zimsec.models

data class Advert(var id:String = "", var linkOfImage:String ="",
                  var ownerName:String ="", var timeStamp:String ="",
                  val contactsOfAdvertiser:String = "",
                  val localLinkOfImage: String = "")
