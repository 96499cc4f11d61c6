#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies, links the app's and the
# libraries' resources with Debian's aapt, compiles every generated R class, and writes the compile
# classpath (classpath.txt) and Robolectric's test_config.properties.
# Ids and drawables keep the values recorded in the given R$ files (src/main/java/com/renlalio/mybase
# and src/main/rids): they are pinned through a generated public.xml.
set -euo pipefail
out=$1
root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars=$out/aars classes=$out/android-classes pin=$out/res-pin/values gen=$out/r-src
mkdir -p "$aars" "$classes" "$pin"

jars=() res=() packages=(com.ixravo.fanyi com.gardalix.module com.renlalio.baselibrary)
IFS=: read -ra deps < "$out/dependencies.txt" || true
for dep in "${deps[@]}"; do
  case $dep in
  *.aar)
    dir=$aars/$(basename "$dep" .aar)
    if [ ! -d "$dir" ]; then
      unzip -q -o "$dep" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
      for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d "$classes"; done
      if [ -d "$dir/res" ]; then
        # aapt v1 reads neither <id name=".."/> nor formats on android: attrs, and wants @+id in layouts.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      fi
    fi
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    # An R package is generated for each library whose own bytecode reads its R class.
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -f "$dir/classes.jar" ] && { unzip -p "$dir/classes.jar" || true; } | grep -aqF "${package//.//}/R\$"; then
      packages+=("$package")
    fi
    ;;
  *) jars+=("$dep") ;;
  esac
done

# Pinning: every id of the record, and each drawable of the record that src/main/res defines.
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -ohE 'int [A-Za-z0-9_]+ = (0x[0-9a-f]+|[0-9]+);' src/main/java/com/renlalio/mybase/R\$id.java |
    awk '{printf "<item type=\"id\" name=\"%s\"/>\n", $2}'
  echo '</resources>'
} > "$pin/ids.xml"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -ohE 'int [A-Za-z0-9_]+ = (0x[0-9a-f]+|[0-9]+);' src/main/java/com/renlalio/mybase/R\$id.java |
    awk '{v=$4; sub(/;/,"",v); printf "<public type=\"id\" name=\"%s\" id=\"%s\"/>\n", $2, v}'
  own=$( (ls src/main/res/drawable*/ 2>/dev/null || true) | sed -n 's/\.[a-z.]*$//p' | sort -u)
  grep -ohE 'int [A-Za-z0-9_]+ = (0x[0-9a-f]+|[0-9]+);' src/main/rids/com/renlalio/baselibrary/R\$drawable.java \
    src/main/java/com/valrobex/adlibrary/R\$drawable.java | sort -u -k2,2 |
    while read -r _ name _ value; do
      value=${value%;}
      if grep -qx "$name" <<< "$own"; then
        [[ $value == 0x* ]] || value=$(printf '0x%08x' "$value")
        echo "<public type=\"drawable\" name=\"$name\" id=\"$value\"/>"
      fi
    done
  echo '</resources>'
} > "$pin/public.xml"

rm -rf "$gen"; mkdir -p "$gen"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S "$out/res-pin" -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
  -J "$gen" -F "$out/resources.ap_" > "$out/aapt.log"
find "$gen" -name R.java > "$out/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$classes" @"$out/r-sources.txt"

cp=$(printf '%s:' "${jars[@]}")$classes
printf '%s' "$cp" > "$out/classpath.txt"
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.gardalix.phototranslation
EOF
