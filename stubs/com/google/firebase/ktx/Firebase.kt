// Stand-in for com.google.firebase.ktx.Firebase: the receiver of the products' ktx extension properties.
package com.google.firebase.ktx

object Firebase
