#!/usr/bin/env python3
"""Development helper (--dry: print only; run by several people at once it uses a
private folder and its own aapt run): finds which files of src/main/java compile now and rewrites
the <exclude> list of pom.xml to the files that don't (the .kt files too). Needs `mvn generate-sources` and target/cp.txt
(mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt) first.
Stubs and R must compile: their errors are printed and nothing is written."""
import os, re, subprocess, sys, tempfile
os.chdir(os.path.join(os.path.dirname(__file__), '..'))
tmp = tempfile.mkdtemp(prefix='prune-')
args = open('target/aapt-args.txt').read().splitlines()
os.makedirs(tmp + '/r')
a = subprocess.run(['aapt'] + args + ['-J', tmp + '/r'], capture_output=True, text=True)
if a.returncode:
    sys.exit(a.stderr)
subprocess.run('protoc --java_out=%s/r src/main/proto/*.proto && find %s/r -name mediationConfigProto.java -delete' % (tmp, tmp), shell=True, check=True)
cp = open('target/cp.txt').read().strip() + ':target/aar-classes'
pom = open('pom.xml').read()
def java(root):
    return [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.java')]
src = sorted(f[len('src/main/java/'):] for f in java('src/main/java'))
fixed = java('stubs') + java(tmp + '/r')
# Kotlin first (kotlinc reads the Java sources itself), so that javac sees its classes
m2 = os.path.expanduser('~/.m2/repository/org/jetbrains/')
kc = ':'.join(m2 + j for j in ['kotlin/kotlin-compiler-embeddable/2.2.10/kotlin-compiler-embeddable-2.2.10.jar',
    'kotlin/kotlin-stdlib/2.2.10/kotlin-stdlib-2.2.10.jar', 'kotlin/kotlin-script-runtime/2.2.10/kotlin-script-runtime-2.2.10.jar',
    'kotlin/kotlin-daemon-embeddable/2.2.10/kotlin-daemon-embeddable-2.2.10.jar', 'kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
    'intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar', 'kotlinx/kotlinx-coroutines-core-jvm/1.7.3/kotlinx-coroutines-core-jvm-1.7.3.jar', 'annotations/13.0/annotations-13.0.jar'])
kt_ex = []
while True:
    subprocess.run(['rm', '-rf', tmp + '/ksrc']); subprocess.run(['cp', '-r', 'src/main/java', tmp + '/ksrc'])
    for k in kt_ex:
        os.remove(tmp + '/ksrc/' + k)
    r = subprocess.run(['java', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-nowarn', '-no-stdlib', '-jvm-target', '17', '-Xnullability-annotations=@android.annotation:warn',
                        '-d', tmp + '/kt', '-cp', cp, tmp + '/ksrc', 'stubs', tmp + '/r'], capture_output=True, text=True)
    if os.environ.get('PRUNE_DEBUG'): print(r.stderr[:4000])
    bad = set(re.findall(r'^' + re.escape(tmp) + r'/ksrc/(\S+\.kt):\d+:\d+: error', r.stderr, re.M))
    if r.returncode == 0 or not bad:
        break
    kt_ex += sorted(bad)
cp += ':' + tmp + '/kt'
excluded = set()
while True:
    files = fixed + ['src/main/java/' + f for f in src if f not in excluded]
    open(tmp + '/files.txt', 'w').write('\n'.join(files))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-d', tmp + '/out',
                        '-cp', cp, '@' + tmp + '/files.txt'], capture_output=True, text=True)
    bad = set(re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M))
    if not bad:
        break
    other = [b for b in bad if not b.startswith('src/main/java/')]
    if other:
        sys.stderr.write(r.stderr if '-v' in sys.argv else '\n'.join(l for l in r.stderr.splitlines() if l.split(':')[0] in other) + '\n')
        sys.exit('errors outside src/main/java: ' + ', '.join(sorted(other)))
    excluded |= {b[len('src/main/java/'):] for b in bad}
    print('round: %d more excluded, %d in all' % (len(bad), len(excluded)))
print('still out:\n  ' + '\n  '.join(sorted(excluded)) if '--list' in sys.argv else '')
# tests whose subjects are still out stay out too (<testExcludes>)
tests = sorted(f[len('src/test/java/'):] for f in java('src/test/java'))
tex = set()
while tests:
    open(tmp + '/tests.txt', 'w').write('\n'.join('src/test/java/' + f for f in tests if f not in tex))
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-d', tmp + '/tout', '-cp', cp + ':' + tmp + '/out',
                        '@' + tmp + '/tests.txt'], capture_output=True, text=True)
    bad = set(re.findall(r'^src/test/java/(\S+\.java):\d+: error', r.stderr, re.M))
    if not bad:
        break
    tex |= bad
if tex:
    print('tests out: ' + ', '.join(sorted(tex)))
subprocess.run(['rm', '-rf', tmp])
if '--dry' in sys.argv:
    print('%d of %d java files compile' % (len(src) - len(excluded), len(src))); sys.exit(0)
lines = ''.join('            <exclude>%s</exclude>\n' % f for f in sorted(excluded) + kt_ex)
pom = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + lines + '          </excludes>', pom, flags=re.S)
lines = ''.join('            <testExclude>%s</testExclude>\n' % f for f in sorted(tex))
pom = re.sub(r'(<testExcludes>\n).*?(\s*</testExcludes>)', lambda m: m.group(1) + lines + '          </testExcludes>', pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('%d of %d java files compile' % (len(src) - len(excluded), len(src)))
