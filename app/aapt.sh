#!/bin/sh
# Makes R (net.drasato.pocketkingdom.R and the R of each AAR whose code reads its own resources) and the
# resource package that Robolectric reads, with Debian's aapt (aapt1) against Debian's framework-res.apk.
# usage: aapt.sh ROOT RES_DIR R_OUT_DIR AP_FILE
set -e
root=$1; res=$2; rdir=$3; ap=$4
aar=$root/libs/target/aar
# constraintlayout's values redefine android: attrs with a format, which aapt1 rejects: use a copy without those
# formats. play-services-base's SignInButton attr buttonSize clashes with the app's own: a copy that only names it.
cl=$(dirname "$ap")/constraintlayout-res
rm -rf "$cl"; mkdir -p "$cl/values"
sed -E 's/<attr format="[^"]*" name="(android:[A-Za-z]+)"\/>/<attr name="\1"\/>/g' "$aar/constraintlayout/res/values/values.xml" > "$cl/values/values.xml"
# lifecycle's and savedstate's values declare ids as <id>, which aapt1 doesn't read: copies with <item type="id">.
ids=$(dirname "$ap")/id-res
rm -rf "$ids"
for a in lifecycle-runtime:androidx.lifecycle.runtime lifecycle-viewmodel:androidx.lifecycle.viewmodel savedstate:androidx.savedstate; do
  mkdir -p "$ids/${a%%:*}/values"
  sed -E 's/<id name="([^"]+)"\/>/<item type="id" name="\1"\/>/' "$aar/${a%%:*}/res/values/values.xml" > "$ids/${a%%:*}/values/values.xml"
done
psb=$(dirname "$ap")/play-services-base-res
rm -rf "$psb"; cp -r "$aar/play-services-base/res" "$psb"
sed -i -E '/<attr name="buttonSize" format="reference">/,/<\/attr>/{s/<attr name="buttonSize" format="reference">/<attr name="buttonSize"\/>/;/<enum |<\/attr>/d}' "$psb/values/values.xml"
# material's own code reads its R (BottomSheetBehavior.<clinit>); two of its layouts name ids before they are
# declared, which aapt1 rejects: a copy that declares them there. Its styles need cardview's resources.
mat=$(dirname "$ap")/material-res
rm -rf "$mat"; cp -r "$aar/material/res" "$mat"
sed -i 's#"@id/#"@+id/#g' "$mat/layout/material_clock_period_toggle.xml" "$mat/layout/material_timepicker_dialog.xml"
mkdir -p "$rdir"
S="-S $ids/lifecycle-runtime -S $ids/lifecycle-viewmodel -S $ids/savedstate"; P=":androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate"
for a in appcompat:androidx.appcompat appcompat-resources:androidx.appcompat.resources core:androidx.core \
         fragment:androidx.fragment recyclerview:androidx.recyclerview transition:androidx.transition \
         browser:androidx.browser coordinatorlayout:androidx.coordinatorlayout cardview:androidx.cardview \
         play-services-basement:com.google.android.gms.common \
         facebook-common:com.facebook.common facebook-login:com.facebook.login \
         firebase-messaging:com.google.firebase.messaging; do
  S="$S -S $aar/${a%%:*}/res"; P="$P:${a#*:}"
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$res" $S -S "$cl" -S "$psb" -S "$mat" \
  --extra-packages "${P#:}:androidx.constraintlayout.widget:com.google.android.gms.base:com.google.android.material" \
  -I /usr/share/android-framework-res/framework-res.apk -A "$root/src/main/assets" -J "$rdir" -F "$ap"
